/*
 * Shared paging sizes, kept as mutable statics, plus the pull direction for list loading.
 */
package com.selsarex.selsarex.model;

public class PageSetting {
    public enum PullType {
        REFRESH, // 刷新数据
        LOADMORE, // 加载下页
        NONE
    }
    public static int PAGESIZE = 5;
    public static int PAGESIZE1 = 1;
    
	public static int PAGESIZE10 = 10;
}
