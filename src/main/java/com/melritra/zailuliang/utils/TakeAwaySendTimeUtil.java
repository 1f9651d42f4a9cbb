/*
 * Builds the list of delivery times a takeaway customer can pick, and answers whether a shop is
 * resting or inside a timed fee band. getRealRuningTime turns the shop's opening hours and
 * optional rest period into clock segments, with the part after midnight marked day 1. Both
 * toStoreTime variants rebuild those segments for each allowed day, from today through
 * nextday_flag, and emit slots spaced 20 minutes apart. The distance variant adds travel time to
 * each slot and prices it through matchSendTime; the other adds only the prep time.
 * sendTimeRecombination then groups either result by day index under a date key. Times are handled
 * as minutes since midnight parsed from HH:mm strings, with whole days added for later dates.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.SendTimeAndMoneyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayRuningTimeEntity;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 外卖 配送时间的计算规则
 */
public class TakeAwaySendTimeUtil {
    /**
     *
     * @param outShop 店铺信息
     * @param distance 配送距离
     * @param addressBean 收货信息,为空时取店铺配置信息
     * @param mapEntity 用户可选的距离配置信息
     * @param serverTime 与服务器的时间差
     * @return
     */
    public static List<TakeAwaySendTimeEntity> toStoreTime(TakeAwayOutShopBean outShop, double distance, TakeAwayAddressBean addressBean,
                                                           TakeAwayOutShopBean.MapEntity mapEntity, long serverTime) {
        // Returns null for a null shop, for blank opening times or when no segment can be built.
        // Otherwise the returned list can still be empty when every segment is skipped.
        if(outShop!=null){
            // Address-specific zone settings, when present, replace the shop's base range and base
            // travel time.
            double totalDistance = outShop.shipping_scope; // 基础配送范围
            int perKmTime = outShop.transit_time; // 基础配送时间
            if(null!=addressBean && null!=addressBean.mapEntity){
                totalDistance = addressBean.mapEntity.base_scope;
                perKmTime = addressBean.mapEntity.run_time;
            }
            int dis = 0;
            double des = 0;
            // Only distance beyond the base range costs extra time. With range 3, distance 5.5 and
            // perkmtime 10, des is 2.5 and dis is 25, so a base time of 30 gives baseTime 55. des
            // is also passed to matchSendTime as the chargeable extra distance.
            if(distance>totalDistance) {// 距离如果大于基础配送范围
                des = MathExtendUtil.subtract(distance, totalDistance);
                dis = (int) (des * outShop.perkmtime);
            }
            // baseTime is added to each start minute to give a slot's mintime. The segment end
            // plus baseTime is the latest mintime accepted.
            int baseTime = perKmTime + dis; // 总配送时间
            // A shop missing either its opening or its closing time yields null rather than an
            // empty list.
            if(StringUtils.isNullWithTrim(outShop.from_time)||StringUtils.isNullWithTrim(outShop.to_time)){
                return null;
            }
            // This call only checks that the hours yield any segment; the loop below rebuilds the
            // list for each day.
            List<TakeawayRuningTimeEntity> runingTimeEntities = getRealRuningTime(outShop.from_time,
                    outShop.to_time,outShop.rest_from,outShop.rest_to);
            if(runingTimeEntities==null||runingTimeEntities.isEmpty()){
                return null;
            }
            List<TakeAwaySendTimeEntity> toStoreTimeList = new ArrayList<>();
            //服务器时间
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // The device clock is shifted by the server offset before formatting as HH:mm in the
            // default time zone, so now_minutes follows server time.
            String nowdtime = sdf.format(new Date(System.currentTimeMillis() + serverTime));
            int now_hour = Integer.parseInt(nowdtime.split(":")[0]);
            int now_minutes = Integer.parseInt(nowdtime.split(":")[1]);
            now_minutes = now_hour * 60 + now_minutes;
            List<TakeAwaySendTimeEntity> sendlist = new ArrayList<>();
            // add becomes 1 once an after-midnight segment has been pulled back to day 0 as the
            // first slots. It then shifts both date labels and day indexes of later days back by
            // one. lastruntime holds the start of the segment picked while the shop is resting;
            // segments that start at any other time are then skipped.
            int add = 0;String lastruntime = null;
            // nextday 0 is today. Each further value up to nextday_flag produces another day's
            // slots, with nextday*1440 added to mintime.
            for(int nextday = 0;nextday<=outShop.nextday_flag;nextday++) {
                // nowDate_DYM labels slots that fall on the loop's day, and nowDate_YMD labels
                // slots that run past midnight into the following day.
                String nowDate_YMD = DateUtils.getNowNextTwoDateYMD(nextday+1, serverTime);
                String nowDate_DYM = DateUtils.getNowNextTwoDateYMD(nextday, serverTime);
                if(add>0 && nextday>=1){
                    nowDate_YMD = DateUtils.getNowNextTwoDateYMD(nextday, serverTime);
                    nowDate_DYM = DateUtils.getNowNextTwoDateYMD(nextday-1, serverTime);
                }
                // getRealRuningTime creates new entity objects on every call, so the setDay
                // decrements below last only for this day's pass.
                List<TakeawayRuningTimeEntity> runing_list = getRealRuningTime(outShop.from_time,
                        outShop.to_time,outShop.rest_from,outShop.rest_to);
                for (int i = 0; i < runing_list.size(); i++) {
                    // sendlist holds only the current segment's slots. It is cleared here and
                    // appended to toStoreTimeList after the slot loop.
                    sendlist.clear();
                    TakeawayRuningTimeEntity takeawayRuningTimeEntity = runing_list.get(i);
                    String froms[] = takeawayRuningTimeEntity.getFrom().split(":");
                    String tos[] = takeawayRuningTimeEntity.getTo().split(":");
                    int from_hour = Integer.parseInt(froms[0]);//开始时间 时
                    int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
                    from_minutes = from_hour * 60 + from_minutes; //  时分转换为分

                    int to_hour = Integer.parseInt(tos[0]);//	结束时间 时
                    int to_minutes = Integer.parseInt(tos[1]);//	结束时间 分
                    to_minutes = to_hour * 60 + to_minutes;

                    // isClose is true only when isClose equals 2. This branch runs only until the
                    // first slot is stored, and it keeps the segment start, not now, as the first
                    // start time.
                    if(nextday==0 && isClose(outShop) && toStoreTimeList.isEmpty()){//店铺休息中 需要安排之后的配送时间
                        if (!StringUtils.isNullWithTrim(lastruntime)) { // 已经选择过一遍了
                            // After a nearer segment has been recorded, every other segment is
                            // skipped. If the recorded segment lies after midnight, it is moved to
                            // day 0 and add is set.
                            if(!takeawayRuningTimeEntity.getFrom().equals(lastruntime)){
                                continue;
                            }
                            if(takeawayRuningTimeEntity.getDay()>0){
                                takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                add = 1;
                            }
                        } else { // 没选择过
                            // A segment that began earlier today is skipped unless it belongs to
                            // the next day.
                            if(now_minutes>from_minutes){
                                if(takeawayRuningTimeEntity.getDay()<=0){
                                    continue;
                                }
                            }else if(runing_list.size() >= 2){   // 查找开始时间离当前时间更近的时间段
                                boolean found = false;
                                for (int j = 0;j<runing_list.size();j++){
                                    String froms_in[] = runing_list.get(j).getFrom().split(":");

                                    int from_hour_in = Integer.parseInt(froms_in[0]);//开始时间 时
                                    int from_minutes_in = Integer.parseInt(froms_in[1]); //	开始时间 分
                                    from_minutes_in = from_hour_in * 60 + from_minutes_in; //  时分转换为分
                                    int subtract_in = from_minutes_in - now_minutes;
                                    if(from_minutes_in>=now_minutes && subtract_in < from_minutes - now_minutes) {
                                        lastruntime = runing_list.get(j).getFrom();
                                        found = true;
                                    }
                                }
                                if(found){
                                    continue;
                                }
                            }
                        }
                    }
                    else if (nextday == 0 && takeawayRuningTimeEntity.getDay() == 0) {
                        if (now_minutes >= from_minutes && now_minutes <= to_minutes) {//处于中间过程
                            from_minutes = now_minutes;
                        } else {
                            if(toStoreTimeList.isEmpty()) {//营业时间前
                                continue;
                            }else {//营业过程中休息时间
                                TakeAwaySendTimeEntity last = toStoreTimeList.get(toStoreTimeList.size()-1);
                                // When the last mintime falls outside this segment, the segment
                                // keeps its own start.
                                if (last.mintime>=from_minutes&&last.mintime<=to_minutes) {
                                    from_minutes = last.mintime;
                                }
                            }
                        }
                    }
                    else{//营业时间段生成
                        // Covers later days, after-midnight segments and the resting case once
                        // slots exist.
                        if(!toStoreTimeList.isEmpty()) {
                            if(runing_list.size() >= 2){
                                //避免上一个时间段和此次时间相邻的配送时间列表出现距离时间问题。
                                TakeAwaySendTimeEntity last = toStoreTimeList.get(toStoreTimeList.size() - 1);
                                // dev reduces the last slot's mintime to a clock minute by taking
                                // it modulo day*1440. With day 0 it is used as is.
                                int dev = 0;
                                if (last.day >= 1) {
                                    dev = last.mintime % (last.day * 24 * 60);
                                } else {
                                    dev = last.mintime;
                                }
                                if (dev >= from_minutes && dev <= to_minutes) {
                                    // Starting at dev minus (baseTime - 20) makes the first
                                    // mintime here equal dev + 20, one step after the previous
                                    // slot. Example: dev 720 and baseTime 55 give a start of 685
                                    // and a mintime of 740.
                                    from_minutes = dev - (baseTime - 20);
                                }
                                // With add set, today's pass also pulls the after-midnight segment
                                // back to day 0.
                                if(nextday==0 && takeawayRuningTimeEntity.getDay() > 0 && add>0){
                                    takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                }
                            }
                        }else{
                            // When no slot exists yet, an after-midnight segment counts as day 0
                            // and sets add, so later days' indexes and dates shift back by one.
                            if(takeawayRuningTimeEntity.getDay()>0){
                                takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                add = 1;
                            }
                            // On later days, a segment that does not contain now keeps its own
                            // start and yields its full range. Only today's such segments are
                            // dropped.
                            if(now_minutes>= from_minutes && now_minutes <= to_minutes){//处于中间过程
                                from_minutes = now_minutes;
                            }else{
                                // 当天不在营业时间内的时间段 需要剔除
                                if(nextday==0){
                                    continue;
                                }
                            }
                        }
                    }
                    // needAdd is 0 on the first pass, so the first slot starts exactly at
                    // from_minutes. It is 20 for every later slot.
                    int needAdd = 0;
                    while (from_minutes < to_minutes) {
                        from_minutes = from_minutes + needAdd;

                        // The clamp makes the segment end itself the final candidate, after which
                        // the loop condition stops.
                        if(from_minutes>=to_minutes){
                            // 最后一个时间点取结束时间
                            from_minutes = to_minutes;
                        }
                        int mintime = from_minutes + baseTime;
                        // Rounding is skipped only for the very first slot of the whole list while
                        // the shop is not resting, so that slot shows the exact earliest arrival.
                        // Every other slot is rounded up to a multiple of 10; for example, 737
                        // becomes 740.
                        if (!sendlist.isEmpty() || sendlist.isEmpty() && !toStoreTimeList.isEmpty()
                                || isClose(outShop) & toStoreTimeList.isEmpty()) { // 向上取整到10分钟
                            int mindev = mintime % 10;
                            if (mindev > 0) {
                                mintime += 10 - mindev;
                            }
                        }
                        int endmintime_zs = to_minutes + baseTime;
                        // A slot whose rounded mintime passes the segment end plus baseTime is not
                        // added, but the loop still advances by 20.
                        if (mintime <= endmintime_zs) {
                            TakeAwaySendTimeEntity send_entity = new TakeAwaySendTimeEntity();

                            // When the clamped end rounds to the same minute as the previous slot,
                            // it is skipped. needAdd is already 20 and from_minutes already equals
                            // to_minutes, so the loop then ends.
                            if (mintime == endmintime_zs && !sendlist.isEmpty() ){// 最后一个和倒数第二个相等
                                if(sendlist.get(sendlist.size()-1).mintime==mintime){
                                    continue;
                                }
                            }
                            send_entity.mintime = mintime;
                            // Minutes past 1440 become a day count. Example: mintime 1465 gives
                            // hour 24 and mins 25, so day 1 and time 00:25.
                            int mins = send_entity.mintime % 60;
                            int hour = send_entity.mintime / 60;
                            int day = 0;
                            if (hour / 24 > 0) {
                                day = hour / 24 + 0;
                                hour = hour % 24;
                            }
                            // A segment still marked day 1 lies after midnight, so its slots count
                            // one day later.
                            if(takeawayRuningTimeEntity.getDay()==1){
                                day++;
                            }
                            String mistr = "";
                            String hourstr = "";
                            if (mins < 10) {
                                mistr = "0" + mins;
                            } else {
                                mistr = mins + "";
                            }
                            if (hour < 10) {
                                hourstr = "0" + hour;
                            } else {
                                hourstr += hour;
                            }
                            // The date is chosen from this per-day value before nextday is folded
                            // in, because both date strings are already offset by nextday.
                            send_entity.day = day;
                            if(send_entity.day>=1){
                                send_entity.date = nowDate_YMD;
                            }else{
                                send_entity.date = nowDate_DYM;
                            }
                            // mintime keeps growing across days, so entries stay ordered and
                            // matchSendTime can reduce it modulo 1440.
                            send_entity.mintime = mintime + nextday * 24 * 60;

                            // This stored day index is what sendTimeRecombination uses as its
                            // bucket index.
                            if(add>0 && nextday>=1){
                                send_entity.day = day + nextday -1;
                            }else {
                                send_entity.day = day + nextday;
                            }
                            send_entity.time = (hourstr += ":" + mistr);
                            // The fee is computed after mintime includes the day offset, and the
                            // call also sets feeflag on send_entity.
                            send_entity.fee = matchSendTime(outShop,send_entity.mintime,des,baseTime,addressBean,mapEntity,send_entity);
                            sendlist.add(send_entity);
                        }
                        needAdd = 20;
                    }
                    // Segments are appended in list order, so the last entry of toStoreTimeList is
                    // the one the next segment continues from.
                    toStoreTimeList.addAll(sendlist);
                }
            }
            return toStoreTimeList;
        }
        return null;
    }

    /**
     * 根据送达时间匹配配送费,命中加价时段时点亮feeflag
     * @param mintime 送达时间(分钟)
     * @param distance 超出基础配送范围的距离
     * @param baseTime_field 配送所需时间
     * @return
     */
    private static double matchSendTime(TakeAwayOutShopBean outShop,int mintime,double distance,int baseTime_field,TakeAwayAddressBean addressBean,TakeAwayOutShopBean.MapEntity mapEntity,TakeAwaySendTimeEntity send_entity) {
        // Starts from the shop's base fee and per-km price. An address zone takes priority over
        // the mapEntity argument, which in turn takes priority over the shop values.
        double fee = outShop.shipping_fee;
        double precharge = outShop.perkmfee;
        // Subtracting baseTime turns the arrival minute back into the slot's start minute, and the
        // modulo drops any day offset. Example: mintime 3000 with baseTime 55 gives 2945, then 65,
        // which is 01:05.
        mintime = mintime - baseTime_field;
        int mintime_field = mintime % (24*60);
        if(addressBean!=null && addressBean.mapEntity!=null){
            fee = addressBean.mapEntity.base_fee; //基础配送费
            precharge = addressBean.mapEntity.perkmfee; //超出部分每KM价格
        }else if(mapEntity!=null){
            fee = mapEntity.base_fee;
            precharge = mapEntity.perkmfee;
        }
        boolean fei_falg_jiacheng = false;// false 不加成

        // Time bands apply only when send_flag is 0. They are tried in list order, and the first
        // match wins.
        if(outShop.send_fee!=null && !outShop.send_fee.isEmpty() && outShop.send_flag==0){//配送费 设置
            for (int i = 0;i<outShop.send_fee.size();i++){
                SendTimeAndMoneyEntity sendTimeAndMoneyEntity = outShop.send_fee.get(i);
                String froms[] = sendTimeAndMoneyEntity.from.split(":");
                String tos[] = sendTimeAndMoneyEntity.to.split(":");
                int from_hour = Integer.parseInt(froms[0]);//开始时间 时
                int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
                from_minutes = from_hour * 60 + from_minutes;

                int to_hour = Integer.parseInt(tos[0]);//结束时间 时
                int to_minutes = Integer.parseInt(tos[1]); //	结束时间 分
                to_minutes = to_hour * 60 + to_minutes;

                boolean isadd = true;
                // A band whose end is before its start wraps midnight. It matches from its start
                // through 23:59, or from 00:00 up to but not including its end.
                if(to_minutes<from_minutes){//跨到第二天
                    // For the last wrapping band, the after-midnight end is stretched by baseTime,
                    // so starts shortly after the band's end still match.
                    if(i==outShop.send_fee.size()-1){//最后一个
                        if(mintime_field>=from_minutes&&mintime_field<=24*60-1){
                            isadd = true;
                        }else if(mintime_field>=0&&mintime_field<to_minutes+baseTime_field){
                            isadd = true;
                        }else{
                            isadd = false;
                        }
                    }else{
                        if(mintime_field>=from_minutes&&mintime_field<=24*60-1){
                            isadd = true;
                        }else if(mintime_field>=0&&mintime_field<to_minutes){
                            isadd = true;
                        }else{
                            isadd = false;
                        }
                    }
                }else if(i==outShop.send_fee.size()-1){//最后一个 加上配送时间后可能跨到第二天
                    // The last band's end is extended by baseTime and wrapped when it passes
                    // midnight. Example: an end of 23:30 with baseTime 55 gives 1465, wrapped to
                    // 25, so starts from 00:00 to 00:24 still match.
                    int newTotominutes = to_minutes+baseTime_field;
                    if(newTotominutes/(24*60)>0){
                        newTotominutes = newTotominutes % (24 * 60);
                        if(mintime_field>=from_minutes&& mintime_field<24*60 || mintime_field>=0 && mintime_field<newTotominutes){
                            isadd = true;
                        }else{
                            isadd = false;
                        }
                    }else{
                        if(mintime_field>=from_minutes&& mintime_field<newTotominutes){
                            isadd = true;
                        }else{
                            isadd = false;
                        }
                    }
                }else{// 正常情况
                    // Other bands are half-open: the start is included and the end is not.
                    if(mintime_field>=from_minutes&&mintime_field<to_minutes){
                        isadd = true;
                    }else{
                        isadd = false;
                    }
                }
                if(isadd){
                    // The band rate scales both the base fee and the per-km price, so extra
                    // distance is also charged at the raised price.
                    fee  = MathExtendUtil.multiply(fee, sendTimeAndMoneyEntity.rate);
                    precharge = MathExtendUtil.multiply(precharge, sendTimeAndMoneyEntity.rate);
                    fei_falg_jiacheng = true;
                    break;
                }
            }
        }
        if(distance>0){
            // Example: base 5, per-km 2, rate 1.5 and 2.5 km of extra distance give 7.5 + 3 * 2.5
            // = 15.
            fee = MathExtendUtil.add(fee , MathExtendUtil.multiply(precharge, distance));
        }

        if(fei_falg_jiacheng){
            send_entity.feeflag = 1;//点亮
        }else{
            send_entity.feeflag = 0;//不点亮
        }
        // The fee is passed through save2pointWidthDouble before being returned as the slot fee.
        return MathExtendUtil.save2pointWidthDouble(fee);

    }

    /**
     * Splits opening hours into clock segments. It cuts out the rest period and splits anything
     * crossing midnight into a part ending at 23:59 and a part starting at 00:00 marked day 1.
     * Blank opening times give an empty list, blank rest times mean no rest, and every call builds
     * new entity objects.
     */
    public static List<TakeawayRuningTimeEntity> getRealRuningTime(String from_time,String to_time,String rest_from,String rest_to){
        List<TakeawayRuningTimeEntity> list = new ArrayList<>();
        if (StringUtils.isNullWithTrim(from_time)||StringUtils.isNullWithTrim(to_time)){
            return list;
        }
        if(StringUtils.isNullWithTrim(rest_from)||StringUtils.isNullWithTrim(rest_to)){
            String froms[] = from_time.split(":");
            int from_hour = Integer.parseInt(froms[0]);//开始时间 时,当天
            int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
            from_minutes = from_hour * 60 + from_minutes;
            String tos[] = to_time.split(":");
            int to_hour = Integer.parseInt(tos[0]);//	结束时间 时
            int to_minutes = Integer.parseInt(tos[1]);//	结束时间 分
            to_minutes = to_hour * 60 + to_minutes;
            // Example: 22:00 to 02:00 gives 22:00-23:59 and 00:00-02:00 (day 1). When an edge is
            // already 23:59 or 00:00, the empty half is left out.
            if(from_minutes>to_minutes){//跨天的
                TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                TakeawayRuningTimeEntity nightEntity = new TakeawayRuningTimeEntity();
                if(!from_time.equals("23:59")) {
                    moringEntity.setFrom(from_time);
                    moringEntity.setTo("23:59");
                    list.add(moringEntity);
                }
                if(!"00:00".equals(to_time)) {
                    nightEntity.setFrom("00:00");
                    nightEntity.setTo(to_time);
                    nightEntity.setDay(1);
                    list.add(nightEntity);
                }
            }else{
                //_正常情况
                TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                moringEntity.setFrom(from_time);
                moringEntity.setTo(to_time);
                list.add(moringEntity);
            }
            return list;
        }else {
            // start stays 0 when the opening time equals the rest start, so the comparison below
            // never marks the closing segment as day 1 in that case.
            int start = 0;
            // The part before the rest period exists only when opening and rest start differ. A
            // rest start earlier than the opening time means that part wraps midnight.
            if(!from_time.equals(rest_from)){
                String froms[] = from_time.split(":");
                int from_hour = Integer.parseInt(froms[0]);//开始时间 时
                int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
                from_minutes = from_hour * 60 + from_minutes;
                start = from_minutes;
                String r_froms[] = rest_from.split(":");
                int r_from_hour = Integer.parseInt(r_froms[0]);//休息开始时间 时
                int r_from_minutes = Integer.parseInt(r_froms[1]); //	休息开始时间 分
                r_from_minutes = r_from_hour * 60 + r_from_minutes;
                if (from_minutes > r_from_minutes) {
                    TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                    TakeawayRuningTimeEntity nightEntity = new TakeawayRuningTimeEntity();
                    if(!from_time.equals("23:59")) {
                        moringEntity.setFrom(from_time);
                        moringEntity.setTo("23:59");
                        list.add(moringEntity);
                    }
                    if(!"00:00".equals(rest_from)) {
                        nightEntity.setFrom("00:00");
                        nightEntity.setTo(rest_from);
                        nightEntity.setDay(1);
                        list.add(nightEntity);
                    }
                } else {
                    TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                    moringEntity.setFrom(from_time);
                    moringEntity.setTo(rest_from);
                    list.add(moringEntity);
                }
            }
            // The part after the rest period exists only when rest end and closing time differ. A
            // rest end later than the closing time means that part wraps midnight.
            if(!rest_to.equals(to_time)) {
                String r_tos[] = rest_to.split(":");
                int r_to_hour = Integer.parseInt(r_tos[0]);
                int r_to_minutes = Integer.parseInt(r_tos[1]);
                r_to_minutes = r_to_hour * 60 + r_to_minutes;
                String tos[] = to_time.split(":");
                int to_hour = Integer.parseInt(tos[0]);//	结束时间 时
                int to_minutes = Integer.parseInt(tos[1]);//	结束时间 分
                to_minutes = to_hour * 60 + to_minutes;
                if (r_to_minutes > to_minutes) {
                    TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                    TakeawayRuningTimeEntity nightEntity = new TakeawayRuningTimeEntity();
                    if (!rest_to.equals("23:59")) {
                        moringEntity.setFrom(rest_to);
                        moringEntity.setTo("23:59");
                        list.add(moringEntity);
                    }
                    if (!"00:00".equals(to_time)) {
                        nightEntity.setFrom("00:00");
                        nightEntity.setTo(to_time);
                        nightEntity.setDay(1);
                        list.add(nightEntity);
                    }
                } else {
                    TakeawayRuningTimeEntity moringEntity = new TakeawayRuningTimeEntity();
                    moringEntity.setFrom(rest_to);
                    moringEntity.setTo(to_time);
                    // Example: open 18:00 to 02:00 with rest 23:00 to 00:30 gives 18:00-23:00 and
                    // 00:30-02:00. Since 00:30 (30) is before the opening minute 1080, the second
                    // part is day 1.
                    if(r_to_minutes<start){
                        moringEntity.setDay(1);
                    }
                    list.add(moringEntity);
                }
            }
        }
        return list;
    }
    /**
     *当前的时间是否在运营时间和休息时间之内
     * @param from_time 运营开始时间
     * @param to_time  运营结束时间
     * @param rest_from 休息开始时间
     * @param rest_to 休息结束时间
     * @return
     */

    public static boolean isRangeRuningTime(String from_time,String to_time,String rest_from,String rest_to) {
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Uses the plain device clock with no server offset, and ignores each segment's day flag.
        // Bounds are inclusive at both ends, so the 23:59 and 00:00 split points both count as
        // inside.
        long serverTime  = System.currentTimeMillis();
        Date curDate = new Date(serverTime);
        String nowtime = sdf.format(curDate);
        String strs[] = nowtime.split(":");
        int now_hour = Integer.parseInt(strs[0]);
        int now_minutes = Integer.parseInt(strs[1]);
        now_minutes = now_hour * 60 + now_minutes;
        List<TakeawayRuningTimeEntity> list = getRealRuningTime(from_time,to_time,rest_from,rest_to);
        for (TakeawayRuningTimeEntity timeEntity: list) {
            String froms[] = timeEntity.getFrom().split(":");
            String tos[] = timeEntity.getTo().split(":");
            int from_hour = Integer.parseInt(froms[0]);//开始时间 时
            int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
            from_minutes = from_hour * 60 + from_minutes;

            int to_hour = Integer.parseInt(tos[0]);//结束时间 时
            int to_minutes = Integer.parseInt(tos[1]); //	结束时间 分
            to_minutes = to_hour * 60 + to_minutes;
            if(now_minutes >= from_minutes && now_minutes <= to_minutes){//只要是一个属于就代表处于运营中
               return true;
            }
        }
        return false;
    }

    /**
     * 将order-time拆分,按日期分组
     * @return
     */
    public static LinkedHashMap<String,List<TakeAwaySendTimeEntity>> sendTimeRecombination(List<TakeAwaySendTimeEntity> order_time,int nextday_flag) {
        // Returns an empty map for null or empty input.
        LinkedHashMap<String,List<TakeAwaySendTimeEntity>> recombination = new LinkedHashMap<>();
        if(order_time==null||(order_time!=null&&order_time.size() == 0)){
            return recombination;
        }
        List<List<TakeAwaySendTimeEntity>> recombination_list = new ArrayList<>();
        // Creates nextday_flag + 2 buckets, indexed 0 to nextday_flag + 1. Each entity's day must
        // fall in that range, because it is used directly as the list index.
        for (int i = 0;i<=1+nextday_flag;i++){
            List<TakeAwaySendTimeEntity> onelist = new ArrayList<>();
            recombination_list.add(onelist);
        }
        for(int i = 0;i< order_time.size();i++){
            TakeAwaySendTimeEntity entity = order_time.get(i);
            recombination_list.get(entity.day).add(entity);
        }
        // Empty buckets are left out. Each kept bucket is keyed by its first entry's date, and the
        // LinkedHashMap keeps day order. If two buckets share a date, the later one replaces the
        // earlier under that key.
        for (int i = 0;i<recombination_list.size();i++){
            if(recombination_list.get(i).size()>0){
                recombination.put(recombination_list.get(i).get(0).date,recombination_list.get(i));
            }
        }
        return recombination;
    }

    /**
     * 按店铺备餐时间计算可选的时间列表
     * @return
     */
    public static List<TakeAwaySendTimeEntity> toStoreTime(TakeAwayOutShopBean outShop,long serverTime){
        // Follows the same walk as the distance-based toStoreTime, and returns null in the same
        // cases. Every slot is offset only by the shop's prepareTime, and no fee is computed.
        if(outShop!=null){
            int minTime = outShop.prepareTime; // 店铺备餐时间
            if(StringUtils.isNullWithTrim(outShop.from_time)||StringUtils.isNullWithTrim(outShop.to_time)){
                return null;
            }
            List<TakeawayRuningTimeEntity> runingTimeEntities = getRealRuningTime(outShop.from_time,
                    outShop.to_time,outShop.rest_from,outShop.rest_to);
            if(runingTimeEntities==null||runingTimeEntities.isEmpty()){
                return null;
            }
            List<TakeAwaySendTimeEntity> toStoreTimeList = new ArrayList<>();
            //服务器时间
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String nowdtime = sdf.format(new Date(System.currentTimeMillis() + serverTime));

            int now_hour = Integer.parseInt(nowdtime.split(":")[0]);
            int now_minutes = Integer.parseInt(nowdtime.split(":")[1]);
            now_minutes = now_hour * 60 + now_minutes;
            List<TakeAwaySendTimeEntity> sendlist = new ArrayList<>();
            // add and lastruntime play the same roles as in the distance-based variant.
            int add = 0;String lastruntime = null;
            for(int nextday = 0;nextday<=outShop.nextday_flag;nextday++) {
                String nowDate_YMD = DateUtils.getNowNextTwoDateYMD(nextday+1, serverTime);
                String nowDate_DYM = DateUtils.getNowNextTwoDateYMD(nextday, serverTime);
                if(add>0 && nextday>=1){
                    nowDate_YMD = DateUtils.getNowNextTwoDateYMD(nextday, serverTime);
                    nowDate_DYM = DateUtils.getNowNextTwoDateYMD(nextday-1, serverTime);
                }
                List<TakeawayRuningTimeEntity> runing_list = getRealRuningTime(outShop.from_time,
                        outShop.to_time,outShop.rest_from,outShop.rest_to);
                for (int i = 0; i < runing_list.size(); i++) {
                    sendlist.clear();
                    TakeawayRuningTimeEntity takeawayRuningTimeEntity = runing_list.get(i);
                    String froms[] = takeawayRuningTimeEntity.getFrom().split(":");
                    String tos[] = takeawayRuningTimeEntity.getTo().split(":");
                    int from_hour = Integer.parseInt(froms[0]);//开始时间 时
                    int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
                    from_minutes = from_hour * 60 + from_minutes; //  时分转换为分

                    int to_hour = Integer.parseInt(tos[0]);//	结束时间 时
                    int to_minutes = Integer.parseInt(tos[1]);//	结束时间 分
                    to_minutes = to_hour * 60 + to_minutes;
                    // Resting-shop selection works exactly as in the distance-based variant,
                    // including the nearer-segment search.
                    if(nextday==0 && isClose(outShop) && toStoreTimeList.isEmpty()){//店铺休息中 需要安排之后的配送时间
                        if (!StringUtils.isNullWithTrim(lastruntime)) { // 已经选择过一遍了
                            if(!takeawayRuningTimeEntity.getFrom().equals(lastruntime)){
                                continue;
                            }
                            if(takeawayRuningTimeEntity.getDay()>0){
                                takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                add = 1;
                            }
                        } else { // 没选择过
                            if(now_minutes>from_minutes){
                                if(takeawayRuningTimeEntity.getDay()<=0){
                                    continue;
                                }
                            }else if(runing_list.size() >= 2){   // 查找开始时间离当前时间更近的时间段
                                boolean found = false;
                                for (int j = 0;j<runing_list.size();j++){

                                    String froms_in[] = runing_list.get(j).getFrom().split(":");

                                    int from_hour_in = Integer.parseInt(froms_in[0]);//开始时间 时
                                    int from_minutes_in = Integer.parseInt(froms_in[1]); //	开始时间 分
                                    from_minutes_in = from_hour_in * 60 + from_minutes_in; //  时分转换为分
                                    int subtract_in = from_minutes_in - now_minutes;
                                    if(from_minutes_in>=now_minutes && subtract_in < from_minutes - now_minutes) {
                                        lastruntime = runing_list.get(j).getFrom();
                                        found = true;
                                    }
                                }
                                if(found){
                                    continue;
                                }
                            }
                        }
                    }
                    else if (nextday == 0 && takeawayRuningTimeEntity.getDay() == 0) {
                        if (now_minutes >= from_minutes && now_minutes <= to_minutes) {//处于中间过程
                            from_minutes = now_minutes;
                        } else {
                            if(toStoreTimeList.isEmpty()) {//营业时间前
                                continue;
                            }else {//营业过程中休息时间
                                TakeAwaySendTimeEntity last = toStoreTimeList.get(toStoreTimeList.size()-1);
                                if (last.mintime>=from_minutes&&last.mintime<=to_minutes) {
                                    from_minutes = last.mintime;
                                }
                            }
                        }
                    }
                    else{//营业时间段生成
                        if(!toStoreTimeList.isEmpty()) {
                            if(runing_list.size() >= 2){
                                //避免上一个时间段和此次时间相邻的配送时间列表出现距离时间问题。
                                TakeAwaySendTimeEntity last = toStoreTimeList.get(toStoreTimeList.size() - 1);
                                int dev = 0;
                                if (last.day >= 1) {
                                    dev = last.mintime % (last.day * 24 * 60);
                                } else {
                                    dev = last.mintime;
                                }
                                if (dev >= from_minutes && dev <= to_minutes) {
                                    // As in the other variant, the first mintime here becomes dev
                                    // + 20. Example: dev 720 with prepareTime 15 gives a start of
                                    // 725 and a mintime of 740.
                                    from_minutes = dev - (minTime - 20);
                                }
                                if(nextday==0 && takeawayRuningTimeEntity.getDay() > 0 && add>0){
                                    takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                }
                            }
                        }else{
                            if(takeawayRuningTimeEntity.getDay()>0){
                                takeawayRuningTimeEntity.setDay(takeawayRuningTimeEntity.getDay()-1);
                                add = 1;
                            }
                            // Unlike the distance-based variant, a segment that does not contain
                            // now is dropped here only on today's pass, and only when the hours
                            // form a single segment. Otherwise it keeps its own start.
                            if(now_minutes >= from_minutes && now_minutes <= to_minutes){//处于中间过程
                                from_minutes = now_minutes;
                            }else{
                                // 当天只有一个时间段且不在营业时间内,需要剔除
                                if(nextday==0 && runing_list.size()==1){
                                    continue;
                                }
                            }
                        }
                    }
                    int needAdd2 = 0;
                    while (from_minutes < to_minutes) {
                        // There is no clamp to to_minutes here. The last slot is the last
                        // 20-minute step at or before the segment end, so the end itself appears
                        // only when it falls on a step.
                        from_minutes = from_minutes + needAdd2;

                        // Example: a segment from 11:00 with prepareTime 15 and now 11:07 gives a
                        // first mintime of 682 (11:22), unrounded when it is the very first slot
                        // and the shop is not resting. The next slot gives 702, rounded to 710.
                        int mintime = from_minutes + minTime;
                        if (!sendlist.isEmpty() || sendlist.isEmpty() && !toStoreTimeList.isEmpty()
                                || isClose(outShop) & toStoreTimeList.isEmpty()) { // 向上取整到10分钟
                            int mindev = mintime % 10;
                            if (mindev > 0) {
                                mintime += 10 - mindev;
                            }
                        }
                        // 营业到24:00时结束时间按1440分钟计算
                        if(Integer.valueOf(to_minutes).equals(1439) && ("00:00".equals(outShop.to_time) || "00:00".equals(outShop.rest_from))){
                            to_minutes = to_minutes + 1;
                        }
                        if (mintime <= to_minutes + minTime) {
                            TakeAwaySendTimeEntity send_entity = new TakeAwaySendTimeEntity();
                            send_entity.mintime = mintime;
                            int mins = send_entity.mintime % 60;
                            int hour = send_entity.mintime / 60;
                            int day = 0;
                            if (hour / 24 > 0) {
                                day = hour / 24 + 0;
                                hour = hour % 24;
                            }
                            if(takeawayRuningTimeEntity.getDay()==1){
                                day++;
                            }
                            send_entity.day = day;
                            String mistr = "";
                            String hourstr = "";
                            if (mins < 10) {
                                mistr = "0" + mins;
                            } else {
                                mistr = mins + "";
                            }
                            if (hour < 10) {
                                hourstr = "0" + hour;
                            } else {
                                hourstr += hour;
                            }

                            if(send_entity.day >=1){
                                send_entity.date = nowDate_YMD;
                            }else{
                                send_entity.date = nowDate_DYM;
                            }
                            send_entity.mintime = mintime + nextday * 24 * 60;

                            if(add>0 && nextday>=1){
                                send_entity.day = day + nextday -1;
                            }else {
                                send_entity.day = day + nextday;
                            }
                            send_entity.time = (hourstr += ":" + mistr);
                            sendlist.add(send_entity);
                        }
                        needAdd2 = 20;
                    }
                    toStoreTimeList.addAll(sendlist);
                }
            }
            return toStoreTimeList;
        }
        return null;
    }

    /**
     * Returns true only when isClose is 1, without showing any toast. A null shop gives false.
     */
    public static boolean isoverwithshop(TakeAwayOutShopBean shop){
        boolean isclose = false;
        if(shop != null){//店铺详情没有加载之前 没有可以的校验
            if(shop.isClose == 1){//店铺休息 为true
                return true;
            }
        }
        return isclose;
    }

    /**
     * A null bean gives false. Otherwise the result comes from the toast-showing overload applied
     * to the bean's shop.
     */
    public static boolean isoverwithshop(Context ctx, TakeAwayProdDetailBean detailBean){
        if(detailBean == null){
            return false;
        }else{
            return isoverwithshop(ctx,detailBean.getOutShop());
        }
    }
    /**
     * 商家今天休息的情况
     * @param ctx
     * @param shop
     * @return
     */
    public static boolean isoverwithshop(Context ctx, TakeAwayOutShopBean shop){
        // Uses the same test as the single-argument overload, isClose equal to 1, and also shows
        // the merchant-rest tip as a short toast.
        boolean isclose = false;//店铺休息的时候
        if(shop != null){//店铺详情没有加载之前 没有可以的校验
            if(shop.isClose == 1){//店铺休息 为true
                    isclose = true;
                    ToastUtils.showShortToast(ctx, TakeawayTipStringUtils.merchantRestTips());
            }
        }
        return isclose;
    }

    /**
     * Only isClose == 2 yields true; 1, any other value and a null shop yield false. This is the
     * resting flag toStoreTime uses to schedule later slots, distinct from the value 1 that the
     * isoverwithshop overloads test.
     */
    public static boolean isClose(TakeAwayOutShopBean outShop) {
        boolean isClose = false;
        if(outShop!=null&&outShop.isClose==1){
            isClose = false;
        }else if(outShop!=null&&outShop.isClose==2){
            isClose = true;
        }
        return isClose;
    }

    /**
     * 店铺休息 或 平台外卖已关闭
     * @param outShop
     * @return
     */
    public static boolean isTakeAwayClose(TakeAwayOutShopBean outShop) {
        // A shop with isClose 1 counts as closed at once. Otherwise, including for a null shop,
        // the result depends only on the platform-wide takeaway switch read from ConfigTypeUtils.
        if(outShop!=null&&outShop.isClose==1){
            return true;
        }
        return ConfigTypeUtils.getTakeawayMainclose() ==1;
    }

    /**
     * 当前时间是否处于配置的配送费时段内
     * @param send_fee
     * @param servetime 与服务器的时间差
     * @return
     */
    public static boolean isPlatformSend(List<SendTimeAndMoneyEntity> send_fee,long servetime){
        // Clock time is device time plus the server offset. A band whose end is after its start
        // matches inclusively at both ends. A band whose end is at or before its start is treated
        // as wrapping midnight, matching from its start to 23:59 or from 00:00 to its end. The
        // first matching band stops the search, and null or empty input gives false.
        boolean isadd = false;//是否有支持的时间段
        if(send_fee != null && !send_fee.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String nowdtime = sdf.format(new Date(System.currentTimeMillis() + servetime));
            int now_hour = Integer.parseInt(nowdtime.split(":")[0]);
            int now_minutes = Integer.parseInt(nowdtime.split(":")[1]);
            now_minutes = now_hour * 60 + now_minutes;
            for (int i = 0; i < send_fee.size(); i++) {
                SendTimeAndMoneyEntity sendTimeAndMoneyEntity = send_fee.get(i);
                String froms[] = sendTimeAndMoneyEntity.from.split(":");
                String tos[] = sendTimeAndMoneyEntity.to.split(":");
                int from_hour = Integer.parseInt(froms[0]);//开始时间 时
                int from_minutes = Integer.parseInt(froms[1]); //	开始时间 分
                from_minutes = from_hour * 60 + from_minutes; // 起始时间的 分钟数

                int to_hour = Integer.parseInt(tos[0]);//结束时间 时
                int to_minutes = Integer.parseInt(tos[1]); //	结束时间 分
                to_minutes = to_hour * 60 + to_minutes; //  结束时间的分钟数

                if (to_minutes > from_minutes) {// 这个时间段 可以直接比较的
                    if (now_minutes >= from_minutes && now_minutes <= to_minutes) {
                        isadd = true;
                        break;
                    }
                } else if (now_minutes >= from_minutes && now_minutes <= 24 * 60 - 1) {
                    isadd = true;
                    break;
                } else if (now_minutes >= 0 && now_minutes <= to_minutes) {
                    isadd = true;
                    break;
                }
            }
        }
        return isadd;
    }
    /**
     * 店铺是否休息
     * @param isClose
     * @return
     */
    public static boolean isoverwithshop(int isClose,String from,String to,String rfrom,String rto){
        // The result depends only on isClose being 1; the time strings do not affect it.
        boolean isclose = false;
        if(isClose==1){//店铺休息 为true
            isclose = true;
        }
        return isclose;
    }
}
