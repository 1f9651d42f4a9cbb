// Stands in for Alibaba Baichuan's trade result; nothing here produces one.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
