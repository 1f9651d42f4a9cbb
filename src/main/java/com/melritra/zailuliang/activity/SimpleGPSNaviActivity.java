package com.melritra.zailuliang.activity;

/**
 * GPS导航页面。起点由定位得到，终点来自 "csl.map.lat" / "csl.map.lng"（字符串），
 * 按 "type" 选择步行、骑行或驾车（缺省驾车）并用 GPS 实时导航；这正是 SimpleNaviActivity 的流程。
 */
public class SimpleGPSNaviActivity extends SimpleNaviActivity {
}
