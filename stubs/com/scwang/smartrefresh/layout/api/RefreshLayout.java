// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (library not served here): the members the
// tree calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishLoadMore(boolean success);
}
