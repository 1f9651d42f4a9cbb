// Stand-in for the smart refresh library 1.x (com.scwang.smartrefresh.layout): a header shown above the content when pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
