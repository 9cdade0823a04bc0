package com.caldatra.base.model

import java.io.Serializable

/**
 * An effect scene: its name and the address of its full-screen HTML page; premium is 1 for the
 * scenes marked for members, 0 otherwise.
 */
class SceneEntity(var effectId: Int, var effectName: String, var effectUrl: String, var premium: Int) : Serializable
