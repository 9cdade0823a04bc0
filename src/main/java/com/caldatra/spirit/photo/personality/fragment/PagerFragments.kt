/*
 * Each class here gives PersonalityFragment one category path to load, and the six differ only in
 * the path passed to the constructor.
 */
package com.caldatra.spirit.photo.personality.fragment

/** 壁纸的分类：卡通动漫、明星美女、风景静物、影视体育、汽车、唯美 */
class Pager1Fragment : PersonalityFragment("gexing/bizhi/katong/")

class Pager2Fragment : PersonalityFragment("gexing/bizhi/mingxing/")

class Pager3Fragment : PersonalityFragment("gexing/bizhi/fengjing/")

class Pager4Fragment : PersonalityFragment("gexing/bizhi/yingshi/")

class Pager5Fragment : PersonalityFragment("gexing/bizhi/qiche/")

class Pager6Fragment : PersonalityFragment("gexing/bizhi/weimei/")
