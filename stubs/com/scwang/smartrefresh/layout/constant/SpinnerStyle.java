// Stand-in for the smart refresh library 1.x (com.scwang.smartrefresh.layout): how a header or footer moves (this layout moves it with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
