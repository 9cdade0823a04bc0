package com.caldatra.base.bean

/** A public service number: what it is for and the number to dial. */
class CommonPhoneBean(val name: String, val code: String)
