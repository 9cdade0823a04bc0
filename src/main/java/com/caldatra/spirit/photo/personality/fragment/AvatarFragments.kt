/*
 * Each class here gives PersonalityFragment one category path to load, and the six differ only in
 * the path passed to the constructor.
 */
package com.caldatra.spirit.photo.personality.fragment

/** 头像大全的分类：情侣、男生、女生、卡通动漫、风景静物、微信 */
class Avatar1Fragment : PersonalityFragment("gexing/touxiang/qinglv/")

class Avatar2Fragment : PersonalityFragment("gexing/touxiang/nan/")

class Avatar3Fragment : PersonalityFragment("gexing/touxiang/nv/")

class Avatar4Fragment : PersonalityFragment("gexing/touxiang/katong/")

class Avatar5Fragment : PersonalityFragment("gexing/touxiang/fengjing/")

class Avatar6Fragment : PersonalityFragment("gexing/touxiang/weixin/")
