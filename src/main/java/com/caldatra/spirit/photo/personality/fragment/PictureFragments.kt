/*
 * Each class here gives PersonalityFragment one category path to load, and the six differ only in
 * the path passed to the constructor.
 */
package com.caldatra.spirit.photo.personality.fragment

/** 美图大全的分类：唯美、可爱、文字、欧美、情侣、动漫（第七个标题“明星”无页） */
class Picture1Fragment : PersonalityFragment("gexing/tupian/weimei/")

class Picture2Fragment : PersonalityFragment("gexing/tupian/keai/")

class Picture3Fragment : PersonalityFragment("gexing/tupian/wenzi/")

class Picture4Fragment : PersonalityFragment("gexing/tupian/oumei/")

class Picture5Fragment : PersonalityFragment("gexing/tupian/qinglv/")

class Picture6Fragment : PersonalityFragment("gexing/tupian/dongman/")
