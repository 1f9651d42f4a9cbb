/*
 * Applies the cart rules for a takeaway product: the step by which a count moves, checks against
 * stock, purchase limit and minimum-purchase settings with toast tips, and the add and remove
 * flows. Those flows change a cart entry, store it in TakeawayShopcartDB and recompute the footer
 * total. addShoppingCart raises the count first and then runs the limit check, which may lower it
 * again; reduceShoppingCart lowers it and may delete the row. Both rebuild the caller's list in
 * place and move zero-count entries to its end, so the list, priceEntity and listZero are outputs
 * shared with the caller.
 */
package com.melritra.zailuliang.utils.data;

import android.content.Context;

import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;

import java.util.List;

/**
 * 外卖商品详情工具类
 */
public class TakeAwayProdDetailUtils {

    /**
     * 获取增加的购物车数量
     *
     * @param existingQuantity 现有数量
     * @param increment        增量
     * @return 返回要新增的数量
     */
    public static int getAddShopCarNum(int existingQuantity, int increment) {
        // The step is 1 once the count has reached the increment; below it the whole increment is
        // added. With increment 3: count 0 gives a step of 3, count 3 gives 1. An increment of 0
        // always gives 1.
        if (increment == 0 || existingQuantity >= increment) {
            return 1;
        }
        return increment;
    }

    /**
     * 获取减少的购物车数量
     *
     * @param existingQuantity 现有数量
     * @param increment        增量
     * @return 返回要减少的数量
     */
    public static int getDelShopCarNum(int existingQuantity, int increment) {
        // Uses strict > where the add rule uses >=, so a count at or below the increment is
        // removed in one step: with increment 3, count 3 gives a step of 3 (down to zero) and
        // count 4 gives 1.
        if (increment == 0 || existingQuantity > increment) {
            return 1;
        }
        return increment;
    }

    /**
     * 超过库存、限购、起购提示
     *
     * @param context            上下文
     * @param shopProduct        商品详情信息封装类
     */
    public static boolean takeawayLimitBuyNumTips(Context context, TakeawayShopProdBean shopProduct) {
        // shopcartCount   ： 此商品在购物车中的数量
        // moreCount       ： 放在购物车时 需要增加的数量
        int shopCarCount = shopProduct.getShopcartCount();
        // 是否要将购物车数量增加
        int addShopCarNum = TakeAwayProdDetailUtils.getAddShopCarNum(shopCarCount, shopProduct.getMoreCount());
        // The bean's count is raised before the checks and stays raised when the method returns
        // true; only the two refusal branches undo it.
        shopProduct.setShopcartCount(shopCarCount + addShopCarNum);
        // 获取商品限购数量
        int prodLimitBuyNum = shopProduct.getLn();
        // 获取当前库存
        int stockNum = shopProduct.getK();

        // 特价商品、普通商品
        if (shopProduct.getMoreFlag() == TakeawayProductType.Discount.findByType() ||
                shopProduct.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()) {
            // 获取商品起购数量
            int prodQBNum = shopProduct.getPbshow();
            // 超出库存数量时
            if (shopProduct.getShopcartCount() - stockNum >= 1 && prodQBNum == 0) {
                //购物车数量保持不变
                shopProduct.setShopcartCount(shopProduct.getShopcartCount() - addShopCarNum);
                // Stock is tested before the limit, so a count over both shows the stock tip. A
                // refusal needs prodQBNum to be 0; with a nonzero value the over-count is kept and
                // the checks go on.
                ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(shopProduct.getN(), stockNum));
                return false;
            }
            // 超出限购数量时
            else if (shopProduct.getShopcartCount() - prodLimitBuyNum >= 1 && prodQBNum == 0) {
                //购物车数量保持不变
                shopProduct.setShopcartCount(shopProduct.getShopcartCount() - addShopCarNum);
                ToastUtils.showShortToast(
                        context, TakeawayTipStringUtils.limitBuyNumTips(shopProduct.getN(), prodLimitBuyNum));
                return false;
            }
            // 如果库存为 0，直接提示 超出库存
            if (stockNum == 0 && shopProduct.getShopcartCount() == 1) {
                // Because count minus stock of at least 1 returns early when prodQBNum is 0, this
                // tip and the two boundary tips below are reached only when prodQBNum is nonzero.
                ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockNoNumTips());
            }
            // 当库存小于限购时
            if (stockNum > 0 && stockNum <= prodLimitBuyNum) {
                // Warns on the first unit past stock, e.g. stock 4 and count 5.
                if (shopProduct.getShopcartCount() - stockNum == 1) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(stockNum));
                }
            }
            // 当库存大于限购时
            else {
                if (shopProduct.getShopcartCount() - prodLimitBuyNum == 1) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.limitBuyNumTips(prodLimitBuyNum));
                }
            }
        }
        // 半价商品
        else if (shopProduct.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
            // Half-price items are never refused here and keep the raised count. A tip fires when
            // the count is exactly one past twice the stock or twice the limit; e.g. limit 2 gives
            // a tip at count 5.
            if (shopProduct.getShopcartCount() - stockNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + stockNum + "份，超出的份数都以原价结算");
            } else if (shopProduct.getShopcartCount() - prodLimitBuyNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + prodLimitBuyNum + "份，超出的份数都以原价结算");
            }
        }

        // A moreFlag outside the three handled types skips every check and keeps the raised count.
        return true;
    }

    /**
     * 超过库存、限购、起购提示
     *
     * @param context     上下文
     * @param shopProduct 商品详情信息封装类
     * @param shopCarNum  商品在购物车中的数量
     */
    public static boolean takeawayLimitBuyNumTips(Context context, TakeawayShopProdBean shopProduct, int shopCarNum) {
        // 获取商品限购数量
        int prodLimitBuyNum = shopProduct.getLn();
        // 获取当前库存
        int stockNum = shopProduct.getK();
        // 获取商品起购数量
        int prodQBNum = shopProduct.getPbshow();

        // 特价商品、普通商品
        if (shopProduct.getMoreFlag() == TakeawayProductType.Discount.findByType() ||
                shopProduct.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()) {

            // 超出库存数量时
            if (shopCarNum - stockNum >= 1 && prodQBNum == 0) {// 购物车中此商品数量大于库存数
                // This overload only reads the bean: the count comes from the caller and nothing
                // is rolled back on refusal.
                ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(shopProduct.getN(), stockNum));
                return false;
            }

            // 超出限购数量时
            else if (shopCarNum - prodLimitBuyNum >= 1 && prodQBNum == 0) {  // 购物车数量大于限购
                ToastUtils.showShortToast(
                        context, TakeawayTipStringUtils.limitBuyNumTips(shopProduct.getN(), prodLimitBuyNum));
                return false;
            }

            // 如果库存为 0，直接提示 超出库存
            else if (stockNum == 0 && shopCarNum == 1) {
                // Here the zero-stock case belongs to the else-if chain and returns at once, so it
                // cannot also trigger a boundary tip. Like those tips, it is reached with
                // shopCarNum 1 only when prodQBNum is nonzero.
                ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockNoNumTips());
                return true;
            }

            // 当库存小于限购时
            else if (stockNum > 0 && stockNum <= prodLimitBuyNum) {
                // Reached only with stock between 1 and the limit; the tip fires exactly one unit
                // past stock.
                if (shopCarNum - stockNum == 1) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(stockNum));
                }
            }

            // 当库存大于限购时
            else {
                if (shopCarNum - prodLimitBuyNum == 1) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.limitBuyNumTips(prodLimitBuyNum));
                }
            }
        }
        // 半价商品
        else if (shopProduct.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
            // The half-price check reads shopCarNum.
            if (shopCarNum - stockNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + stockNum + "份，超出的份数都以原价结算");
            } else if (shopCarNum - prodLimitBuyNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + prodLimitBuyNum + "份，超出的份数都以原价结算");
            }
        }

        return true;
    }

    /**
     * 超过库存、限购、起购提示
     *
     * @param context     上下文
     * @param shopProduct 商品详情信息封装类
     * @param shopCarNum  商品在购物车中的数量
     */
    public static boolean takeawayLimitBuyNumTips(Context context, TakeAwayShopCartEntity750 shopProduct, int shopCarNum, boolean needTips) {
        // 获取商品限购数量
        int prodLimitBuyNum = Math.max(shopProduct.getDiscountNum(), shopProduct.getDiscountNumProd());
        // 获取当前库存
        int stockNum = shopProduct.getStockNum();
        // 获取商品的购物车数量
        int originShopCarNum = shopProduct.getShopCarCount();

        // 特价商品、普通商品
        if (shopProduct.getMoreFlag() == 2 || shopProduct.getMoreFlag() == 1) {
            // 获取商品起购数量
            int prodQBNum = shopProduct.getPbshow();

            // 超出库存数量时
            if (shopCarNum - stockNum >= 1 && prodQBNum == 0) {// 购物车中此商品数量大于库存数
                // Rolls back the stored count by the step that the add rule applied to reach
                // it.
                shopProduct.setShopCarCount(originShopCarNum - getDelShopCarNum(originShopCarNum, shopProduct.getMoreCount()));
                // The limit is the larger of getDiscountNum and getDiscountNumProd, and moreFlag
                // values 2 and 1 take this path. With needTips false the stored count is still
                // rolled back and only the toast is skipped.
                if (needTips) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(shopProduct.getProdName(), stockNum));
                }
                return false;
            }

            // 超出限购数量时
            else if (shopCarNum - prodLimitBuyNum >= 1 && prodQBNum == 0) {  // 购物车数量大于限购
                // With moreCount 3, a stored count of 3 drops to 0 (step 3) and a stored 6 drops
                // to 5 (step 1).
                shopProduct.setShopCarCount(originShopCarNum - getDelShopCarNum(originShopCarNum, shopProduct.getMoreCount()));
                if (needTips) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.limitBuyNumTips(shopProduct.getProdName(), prodLimitBuyNum));
                }
                return false;
            }

            // 如果库存为 0，直接提示 超出库存
            else if (stockNum == 0 && originShopCarNum == 1) {
                // This case tests the entity's stored count rather than shopCarNum.
                if (needTips) {
                    ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockNoNumTips());
                }
                return true;
            }

            // 当库存小于限购时
            else if (stockNum > 0 && stockNum <= prodLimitBuyNum) {
                if (shopCarNum - stockNum == 1) {
                    if (needTips) {
                        ToastUtils.showShortToast(context, TakeawayTipStringUtils.stockBuyNumTips(stockNum));
                    }
                }
            }

            // 当库存大于限购时
            else {
                if (shopCarNum - prodLimitBuyNum == 1) {
                    if (needTips) {
                        ToastUtils.showShortToast(context, TakeawayTipStringUtils.limitBuyNumTips(prodLimitBuyNum));
                    }
                }
            }
        }
        // 半价商品
        else if (shopProduct.getMoreFlag() == 3) {
            // Half-price tips ignore needTips, so takeawayLimitBuyNumNoTips can still show them;
            // moreFlag 3 is never refused.
            if (shopCarNum - stockNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + stockNum + "份，超出的份数都以原价结算");
            } else if (shopCarNum - prodLimitBuyNum * 2 == 1) {
                ToastUtils.showShortToast(context, "第二份半价限购" + prodLimitBuyNum + "份，超出的份数都以原价结算");
            }
        }

        return true;
    }

    /**
     * 超过库存、限购、起购提示
     *
     * @param context     上下文
     * @param shopProduct 商品详情信息封装类
     */
    public static boolean takeawayLimitBuyNumTips(Context context, TakeAwayShopCartEntity750 shopProduct) {
        // Checks the entity's stored count and shows tips. The count may be lowered by the
        // refused step on rejection.
        int shopCarCount = shopProduct.getShopCarCount();

        return takeawayLimitBuyNumTips(context, shopProduct, shopCarCount, true);
    }

    /**
     * 超过库存、限购、起购判断，不提示
     *
     * @param context     上下文
     * @param shopProduct 商品详情信息封装类
     */
    public static boolean takeawayLimitBuyNumNoTips(Context context, TakeAwayShopCartEntity750 shopProduct) {
        // Same check with no toasts. A rejection still lowers the stored count by the refused step.
        int shopCarCount = shopProduct.getShopCarCount();

        return takeawayLimitBuyNumTips(context, shopProduct, shopCarCount, false);
    }

    /**
     * 减少商品购物车
     *
     * @param context      上下文
     * @param shopProduct  商品详情信息封装类
     * @param shopcartList 商品列表
     * @param priceEntity  购物车底部实体类
     * @param listZero     出现 购物车数量为0 的情况时，所有对象 list
     */
    public static void reduceShoppingCart(Context context, TakeAwayShopCartEntity750 shopProduct,
                                          List<TakeAwayShopCartEntity750> shopcartList, TakeAwayShopCartEntity750 priceEntity,
                                          List<TakeAwayShopCartEntity750> listZero) {
        // 促销商品时减少已优惠数量
        boolean reduceTakeawayFlag = false;
        // Gives back one discounted unit only while every unit in the cart is within the
        // discounted count. For example, discountNum 2 with count 2 drops discountNum to 1, while
        // with count 3 it stays at 2.
        if (TakeAwayDataUtils.isDiscountAttribute(shopProduct) && shopProduct != null && shopProduct.getDiscountNum() > 0 && shopProduct.getDiscountNum() >= shopProduct.getShopCarCount()) {
            shopProduct.setDiscountNum(shopProduct.getDiscountNum() - 1);
            reduceTakeawayFlag = true;
        }

        // 减少购物车
        int delShopCarNum = TakeAwayProdDetailUtils.getDelShopCarNum(shopProduct.getShopCarCount(), shopProduct.getMoreCount());
        // The step follows getDelShopCarNum, so an item sitting at its increment is removed
        // entirely.
        shopProduct.setShopCarCount(shopProduct.getShopCarCount() - delShopCarNum);
        if (shopProduct.getShopCarCount() <= 0) {
            // A count of zero or below takes the entry out of the caller's list and the database;
            // otherwise the new count is saved.
            shopcartList.remove(shopProduct);
            // 删除本地数据库数据
            TakeawayShopcartDB.getInstance(context).delete(shopProduct);
        } else {
            TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopProduct);
        }

        // 特价商品减了数量之后更新优惠
        if (TakeAwayDataUtils.isDiscountAttribute(shopProduct) && reduceTakeawayFlag) {
            // Passes the unit price minus getDicountPrice to reduceUpdate for this shop and
            // product. It then replaces the caller's list contents with what the database returns
            // for the shop, in place of the earlier objects.
            double discountPrice = MathExtendUtil.subtract(Double.valueOf(shopProduct.getProdPrice()).doubleValue(),
                    shopProduct.getDicountPrice());
            TakeAwayDataUtils.reduceUpdate(context, shopProduct.getShopId(), shopProduct.getProdId(), discountPrice);
            shopcartList.clear();
            shopcartList.addAll(TakeawayShopcartDB.getInstance(context).queryAll(shopProduct.getShopId()));
        }

        // listZero is refilled on each call and ends up holding the entries whose count reads as
        // zero.
        if (listZero != null) listZero.clear();
        // 计算总金额
        if (shopcartList != null && !shopcartList.isEmpty()) {
            double prodPrice = 0;
            for (TakeAwayShopCartEntity750 item : shopcartList) {
                // The footer sum is meal fee times the count from Util.getShopCarCount: 2.5 × 2
                // plus 1.0 × 0 gives 5.0, and the zero-count entry goes into listZero.
                prodPrice = MathExtendUtil.add(MathExtendUtil.multiply(item.getMealfee(), Util.getShopCarCount(item)), prodPrice);
                if (Util.getShopCarCount(item) == 0) {
                    listZero.add(item);
                }
            }
            if (!listZero.isEmpty()) {
                // removeAll then addAll moves the zero-count entries to the end of the list,
                // keeping their relative order.
                shopcartList.removeAll(listZero);
                shopcartList.addAll(listZero);
            }
            // An empty list sets priceEntity's total to zero below.
            priceEntity.setProdPrice(String.valueOf(prodPrice));
        } else {
            priceEntity.setProdPrice(String.valueOf(0d));
        }
    }

    /**
     * 增加商品购物车
     *
     * @param context      上下文
     * @param shopProduct  商品详情信息封装类
     * @param shopcartList 商品列表
     * @param priceEntity  购物车底部实体类
     * @param listZero     出现 购物车数量为0 的情况时，所有对象 list
     */
    public static boolean addShoppingCart(Context context, TakeAwayShopCartEntity750 shopProduct,
                                          List<TakeAwayShopCartEntity750> shopcartList, TakeAwayShopCartEntity750 priceEntity,
                                          List<TakeAwayShopCartEntity750> listZero) {
        // 增加购物车
        int addShopCarNum = TakeAwayProdDetailUtils.getAddShopCarNum(shopProduct.getShopCarCount(), shopProduct.getMoreCount());
        // The raised count is set before any check; on refusal this method does not save it.
        shopProduct.setShopCarCount(shopProduct.getShopCarCount() + addShopCarNum);

        // 特价商品增加数量
        if (TakeAwayDataUtils.isDiscountAttribute(shopProduct)) {
            // For discount items, getDiscountAttributeNum is called with the argument 1. The
            // string "false" means refusal, and any other value is parsed as the new discounted
            // count.
            String addNum = TakeAwayDataUtils.getDiscountAttributeNum(context, shopProduct, shopProduct.getShopId(), 1);
            if ("false".equals(addNum)) {
                return false;
            }
            // If the value does not parse, the save and reload are skipped and the method still
            // goes on to the total and returns true.
            try {
                shopProduct.setDiscountNum(Integer.parseInt(addNum));
                TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopProduct);
                shopcartList.clear();
                shopcartList.addAll(TakeawayShopcartDB.getInstance(context).queryAll(shopProduct.getShopId()));
            } catch (Exception e) {
            }
        } else {
            // Other items run the tipping limit check on the just-raised stored count; a refusal
            // there has already lowered that count by getDelShopCarNum before this returns false.
            if (!TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(context, shopProduct)) {
                return false;
            }
            TakeawayShopcartDB.getInstance(context).saveOrUpdate(shopProduct);
        }

        // The total and the zero-count ordering follow the same steps as reduceShoppingCart, but
        // an empty or null list leaves priceEntity's total unchanged.
        if (listZero != null) listZero.clear();
        // 计算总金额
        if (shopcartList != null && !shopcartList.isEmpty()) {
            double prodPrice = 0;
            for (TakeAwayShopCartEntity750 item : shopcartList) {
                prodPrice = MathExtendUtil.add(MathExtendUtil.multiply(item.getMealfee(), Util.getShopCarCount(item)), prodPrice);
                if (Util.getShopCarCount(item) == 0) {
                    listZero.add(item);
                }
            }
            if (!listZero.isEmpty()) {
                shopcartList.removeAll(listZero);
                shopcartList.addAll(listZero);
            }
            priceEntity.setProdPrice(String.valueOf(prodPrice));
        }
        return true;
    }
}
