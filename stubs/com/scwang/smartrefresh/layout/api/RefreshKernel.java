// Stand-in for the smart refresh library 1.x (com.scwang.smartrefresh.layout): the layout's handle given to a header or footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
