// Stand-in for the unserved SmartRefreshLayout library: the layout as its listeners receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore(int delayed);
}
