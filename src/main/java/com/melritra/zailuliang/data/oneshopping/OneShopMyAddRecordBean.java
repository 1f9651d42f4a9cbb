/*
 * Maps each element of a JSON array of term participation records onto one bean, with the winner's
 * details in the nested Selcted object. parser rejects empty input and rewrites an empty selcted
 * array into an empty object. It then hands the text to Gson, which fills the public fields by
 * matching JSON keys to field names, so renaming a field leaves it at its default. Both toString
 * methods build a one-line text dump of the fields.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShopMyAddRecordBean extends BaseBean implements Serializable{
	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it breaks reading
	 * them back.
	 */
	private static final long serialVersionUID = -1492487731504370600L;

	public int term_id;//参与届
	public int term_no;//参与期
	public int total_count;
	public int actual_count;//份数
	public int buy_count;//购买数量
	public int status;//状态 0-正在夺宝 1-已揭晓-您未中奖 2-待付款 3-已揭晓-您已中奖 4-逾期未付款并取消
	public String prod_name;//商品名称
	public int progress;//进度
	public Selcted selcted;//中奖人信息

	public String nickname;

	public int prod_id;//商品ID
	public String prod_picture;//商品图片
	public int is_selected;//是否是自选购买，0-否 1-是
    /**
     * Returns a List<OneShopMyAddRecordBean> cast to T, not a single bean, so callers must treat
     * the result as that list. Null, "", "[]" and any text not starting with "[{" all give null,
     * so the result is never an empty list.
     */
    @Override
    public <T> T parser(T json) {
        String jsonValue;
        if (json != null && !json.equals("[]") && !json.equals("")) {
            jsonValue = json.toString();
        } else {
            return null;
        }
        // an empty winner is sent as an array; turn it into an object for Gson
        String pValue = jsonValue.replace("\"selcted\":[]", "\"selcted\":{}");
        if (pValue.startsWith("[{")) {
            Gson gson = new Gson();
            // Example: [{"term_id":5,"selcted":[]}] becomes a one-element list whose term_id is 5
            // and whose other int fields are 0.
            return (T) gson.fromJson(pValue,
                    new TypeToken<List<OneShopMyAddRecordBean>>() {
                    }.getType());
        }
        return null;
    }
    public class Selcted implements Serializable{
		private static final long serialVersionUID = -1800399738420072962L;

		public String userid;//中奖人ID
		public String headimage;//中奖人头像
		public String nickname;//中奖人昵称
		public String buy_count;//参与份数
		public String open_number;//开奖号码
		public String end_time;
        public String medal_pic;
        public String level;
        public String mtitle;
        public String lc;
		/**
		 * Prints only the first six fields; medal_pic, level, mtitle and lc are left out.
		 */
		public String toString() {
			return "userid="+userid+", headimage="+headimage+", nickname="+nickname+", buy_count="+buy_count+", open_number="+open_number+", end_time="+end_time;
		}
		
	}
	/**
	 * selcted is printed through its own toString, or as null when the payload had none.
	 */
	public String toString() {
		return "term_id="+term_id+", term_no="+term_no+", total_count="+ total_count+", actual_count="+actual_count
				+", buy_count="+buy_count+", status="+status+", prod_name="+prod_name
				+", progress="+progress+", nickname="+nickname
                +", prod_id="+prod_id+", prod_picture="
                +prod_picture+", is_selected="+is_selected
				+", selcted="+selcted;
	}
}
