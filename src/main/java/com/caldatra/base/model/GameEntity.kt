package com.caldatra.base.model

import java.io.Serializable

/**
 * A web game or web tool: url is a path under the game folder or a full address; direction is the
 * screen orientation its page wants (1 portrait, 0 landscape), passed on to the web view.
 */
class GameEntity(var id: Int, var name: String, var url: String, var direction: Int, var visible: Int) : Serializable
