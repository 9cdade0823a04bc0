/*
 * Captures the generic type ArrayList of nullable AlbumBean so Gson can deserialize album lists.
 */
package com.caldatra.spirit.photo

import com.caldatra.base.bean.wall.AlbumWallPagerRes.AlbumBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AlbumListTypeToken : TypeToken<ArrayList<AlbumBean?>?>()
