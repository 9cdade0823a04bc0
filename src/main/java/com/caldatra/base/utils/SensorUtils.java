/*
 * Holds app-wide lists of sensor entries, built-in games and web tools in one lazily created
 * instance. The constructor fills only the game and web tool lists. The other lists and the bitmap
 * map start empty, and they change only through the live objects the getters hand out, never
 * through copies. The mine list is rebuilt from ShareMyToolUtils on every read, and one selected
 * SensorEntity can be stored and read back. None of the collections are synchronized, so callers
 * on different threads share the same mutable objects.
 */
package com.caldatra.base.utils;

import com.caldatra.base.model.GameEntity;
import com.caldatra.base.model.SensorEntity;
import com.caldatra.base.widget.utils.LogUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SensorUtils {
    private String TAG = SensorUtils.class.getSimpleName();
    /**
     * Currently selected entry; null until setSensorEntity is called, and replaced rather than
     * merged on each set.
     */
    private SensorEntity sensorEntity;

    /**
     * The numbered lists start empty and this class never adds to them; whatever a caller appends
     * through getArrayList1 to getArrayList99 is what later callers see.
     */
    private ArrayList<SensorEntity> arrayList1 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList2 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList3 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList4 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList5 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList6 = new ArrayList<>();
    private ArrayList<SensorEntity> arrayList99 = new ArrayList<>();
    /**
     * Each entry's path is relative, a folder followed by index.html, unlike the absolute
     * addresses in webStoreArrayList.
     */
    private ArrayList<GameEntity> gameArrayList = new ArrayList<>();
    private ArrayList<GameEntity> webStoreArrayList = new ArrayList<>();
    private ArrayList<SensorEntity> wikiArrayList = new ArrayList<>();
    private ArrayList<SensorEntity> otherArrayList = new ArrayList<>();
    /**
     * Refilled on every getMineArrayList call, so between calls it holds only the last snapshot.
     */
    private ArrayList<SensorEntity> mineArrayList = new ArrayList<>();
    private ArrayList<SensorEntity> gameList1 = new ArrayList<>();
    private ArrayList<SensorEntity> gameList6 = new ArrayList<>();

    /**
     * Empty map from string to integer, exposed live through getBitmapHash and never written here.
     */
    private HashMap<String, Integer> bitmapHash = new HashMap<>();

    private static SensorUtils instance = null;

    /**
     * Private, so getInstance is the only way to get an instance; the constructor runs once and
     * seeds both GameEntity lists in insertion order.
     */
    private SensorUtils() {

        // The first argument is an id, not the list position: ids skip 6, so position 6 holds id 7
        // and every later position is one less than its id. Entries with ids 7 and 8 pass 0 as the
        // fourth argument, where all others pass 1.
        gameArrayList.add(new GameEntity(0, "0hh1", "0hh1/index.html", 1, 1));
        gameArrayList.add(new GameEntity(1, "2048", "2048/index.html", 1, 1));
        gameArrayList.add(new GameEntity(2, "2048(新)", "2024/index.html", 1, 1));
        gameArrayList.add(new GameEntity(3, "保护堆芯", "baohuduixin/index.html", 1, 1));
        gameArrayList.add(new GameEntity(4, "逗猫", "doumao/index.html", 1, 1));
        gameArrayList.add(new GameEntity(5, "爱吹风的小狮子", "windlion/index.html", 1, 1));
        gameArrayList.add(new GameEntity(7, "躲避小球", "duobixiaoqiu/index.html", 0, 1));
        gameArrayList.add(new GameEntity(8, "飞机躲避障碍", "feijiduobizhangai/index.html", 0, 1));
        gameArrayList.add(new GameEntity(9, "盖楼", "gaitalou/index.html", 1, 1));
        gameArrayList.add(new GameEntity(10, "过桥", "guoqiao/index.html", 1, 1));
        gameArrayList.add(new GameEntity(11, "黑白棋", "heibaiqi/index.html", 1, 1));
        gameArrayList.add(new GameEntity(12, "见缝插针", "jianfengchazhen/index.html", 1, 1));
        gameArrayList.add(new GameEntity(13, "恐龙快跑", "konglongkuaipao/index.html", 1, 1));
        gameArrayList.add(new GameEntity(14, "魔方", "mofang/index.html", 1, 1));
        gameArrayList.add(new GameEntity(15, "切积木", "qiejimu/index.html", 1, 1));
        gameArrayList.add(new GameEntity(16, "贪吃蛇", "tanchishe/index.html", 1, 1));
        gameArrayList.add(new GameEntity(17, "喂青蛙", "weiqingwa/index.html", 1, 1));
        gameArrayList.add(new GameEntity(18, "像素鸟", "xiangsuniao/index.html", 1, 1));
        gameArrayList.add(new GameEntity(19, "旋转六边形", "xuanzhuanliubianxing/index.html", 1, 1));
        gameArrayList.add(new GameEntity(20, "一个也不能死", "yigedoubunengsi/index.html", 1, 1));
        gameArrayList.add(new GameEntity(21, "纸牌记忆游戏", "zhipaijiyiyouxi/index.html", 1, 1));
        gameArrayList.add(new GameEntity(22, "投骰子", "zhitouzi/index.html", 1, 1));
        gameArrayList.add(new GameEntity(23, "最强眼力", "zuiqiangyanli/index.html", 1, 1));
        gameArrayList.add(new GameEntity(24, "扫雷", "saolei/index.html", 1, 1));


        // Ids here skip 11, 14 and 15, so from position 11 on the id runs ahead of the index; for
        // example, position 11 holds id 12 and position 13 holds id 16.
        webStoreArrayList.add(new GameEntity(0, "帮小忙工具", "https://tool.browser.qq.com/", 1, 1));
        webStoreArrayList.add(new GameEntity(1, "一个木函", "https://ol.woobx.cn", 1, 1));
        webStoreArrayList.add(new GameEntity(2, "logo设计", "https://www.uugai.com", 1, 1));
        webStoreArrayList.add(new GameEntity(3, "急救指南", "https://m.youlai.cn/jijiu", 1, 1));
        webStoreArrayList.add(new GameEntity(4, "放假安排", "https://tool.lu/holiday", 1, 1));
        webStoreArrayList.add(new GameEntity(5, "头条百科", "https://m.baike.com/", 1, 1));
        webStoreArrayList.add(new GameEntity(6, "以图搜图", "https://pic.sogou.com/", 1, 1));
        webStoreArrayList.add(new GameEntity(7, "常用电话大全", "https://www.iamwawa.cn/dianhua.html", 1, 1));
        webStoreArrayList.add(new GameEntity(8, "电影票房", "https://piaofang.maoyan.com/dashboard", 1, 1));
        webStoreArrayList.add(new GameEntity(9, "一个图文", "http://m.wufazhuce.com/one", 1, 1));
        webStoreArrayList.add(new GameEntity(10, "台风动态", "http://typhoon.nmc.cn/mobile.html", 1, 1));

        webStoreArrayList.add(new GameEntity(12, "小霸王游戏机", "http://fc.ifudai.top", 1, 1));
        webStoreArrayList.add(new GameEntity(13, "小霸王游戏合集", "https://www.yikm.net", 1, 1));

        webStoreArrayList.add(new GameEntity(16, "营销文案生成", "https://maorx.cn/yxh", 1, 1));
        webStoreArrayList.add(new GameEntity(17, "纸张尺寸查询", "https://tool.lu/papersize", 1, 1));
        webStoreArrayList.add(new GameEntity(18, "歇后语大全", "https://tool.lu/xiehouyu", 1, 1));
        webStoreArrayList.add(new GameEntity(19, "数学工具", "https://www.geogebra.org", 1, 1));
        webStoreArrayList.add(new GameEntity(20, "PDF工具", "https://www.ilovepdf.com", 1, 1));
        webStoreArrayList.add(new GameEntity(21, "期刊杂志", "http://qikan.lifves.com", 1, 1));
        webStoreArrayList.add(new GameEntity(22, "个税计算器", "https://easyhr.51shebao.com", 1, 1));
        webStoreArrayList.add(new GameEntity(23, "网名生成器", "https://www.qiwangming.com", 1, 1));
        webStoreArrayList.add(new GameEntity(24, "EMOJI大全", "https://emojixd.com/", 1, 1));
        webStoreArrayList.add(new GameEntity(25, "颜色码转换", "https://h5.codefuture.top/widgetbox-tools/color", 1, 1));
        webStoreArrayList.add(new GameEntity(26, "文本替换", "https://www.iamwawa.cn/textreplace.html", 1, 1));
        webStoreArrayList.add(new GameEntity(27, "特殊符号大全", "https://www.iamwawa.cn/fuhao.html", 1, 1));
        webStoreArrayList.add(new GameEntity(28, "花体英文转换器", "https://www.iamwawa.cn/fontchanger.html", 1, 1));
        webStoreArrayList.add(new GameEntity(29, "世界货币大全", "https://www.iamwawa.cn/huobi.html", 1, 1));
        webStoreArrayList.add(new GameEntity(30, "手机号码归属地", "https://www.iamwawa.cn/shouji.html", 1, 1));
        webStoreArrayList.add(new GameEntity(31, "视频地址解析", "https://www.iamwawa.cn/videoparser.html", 1, 1));
    }

    /**
     * The whole method is synchronized on the class, so concurrent first calls still build exactly
     * one instance.
     */
    public static synchronized SensorUtils getInstance() {
        if (instance == null) {
            synchronized (SensorUtils.class) {
                if (instance == null) {
                    instance = new SensorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list; adding to or clearing it changes what every other caller sees.
     */
    public ArrayList<SensorEntity> getArrayList1() {
        return arrayList1;
    }

    public ArrayList<SensorEntity> getArrayList2() {
        return arrayList2;
    }

    public ArrayList<SensorEntity> getArrayList3() {
        return arrayList3;
    }

    public ArrayList<SensorEntity> getArrayList4() {
        return arrayList4;
    }

    public ArrayList<SensorEntity> getArrayList5() {
        return arrayList5;
    }

    public ArrayList<SensorEntity> getArrayList6() {
        return arrayList6;
    }

    public ArrayList<SensorEntity> getArrayList99() {
        return arrayList99;
    }

    public HashMap<String, Integer> getBitmapHash() {
        return bitmapHash;
    }

    public ArrayList<GameEntity> getGameArrayList() {
        return gameArrayList;
    }

    public ArrayList<SensorEntity> getMineArrayList() {
        // Clearing first stops entries from the previous call piling up. The same list object is
        // returned each time, so a reference kept from an earlier call also sees the refilled
        // contents.
        mineArrayList.clear();
        mineArrayList.addAll(ShareMyToolUtils.getInstance().getMyTools());
        // Serialises the whole list to JSON on each call for the debug log, so the cost grows with
        // the number of tools.
        LogUtils.d(TAG, "getMineArrayList" + GsonUtils.toJson(mineArrayList));
        return mineArrayList;
    }

    public ArrayList<SensorEntity> getGameList1() {
        return gameList1;
    }

    public ArrayList<SensorEntity> getGameList6() {
        return gameList6;
    }

    public ArrayList<SensorEntity> getOtherArrayList() {
        return otherArrayList;
    }

    public SensorEntity getSensorEntity() {
        return sensorEntity;
    }

    public ArrayList<GameEntity> getWebStoreArrayList() {
        return webStoreArrayList;
    }

    public ArrayList<SensorEntity> getWikiArrayList() {
        return wikiArrayList;
    }

    /**
     * Overwrites any earlier selection; passing null clears it.
     */
    public void setSensorEntity(SensorEntity iSensorEntity) {
        this.sensorEntity = iSensorEntity;
    }
}
