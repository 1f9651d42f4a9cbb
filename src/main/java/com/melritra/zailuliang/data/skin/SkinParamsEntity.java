/*
 * Carries the parameter set of a skin, which SkinEntity holds under its "s" key, as flat fields
 * that Gson fills from JSON. Most fields come in _on/_off pairs or in numbered runs (bi, ii, pi,
 * ti), and cart1 is the only list. Only color and zipUrl are renamed, to the keys "c" and "z".
 * Every other field is read from a key spelled like the field itself under Gson's default naming,
 * so renaming a field changes the JSON it accepts. The accessors do no checks, so a key absent
 * from the JSON leaves its field null.
 */
package com.melritra.zailuliang.data.skin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SkinParamsEntity implements Serializable{

	/**
	 * Fixes the serialization identity; changing it makes Java serialization reject instances
	 * written with the old value.
	 */
	private static final long serialVersionUID = 6000236969741418333L;

	/**
	 * bc_off and bc_on form an off/on pair, and the JSON keys are these exact names, underscore
	 * included.
	 */
	private String bc_off;

	private String bc_on;
	
	private String bi1_off;

	private String bi1_on;

	private String bi2_off;

	private String bi2_on;

	private String bi3_off;

	private String bi3_on;

	private String bi4_off;

	private String bi4_on;

	/**
	 * bi5 through bi7 are declared on before off, unlike bi1 to bi4; Gson matches keys by name, so
	 * declaration order has no effect on parsing.
	 */
	private String bi5_on;
	
	private String bi5_off;
	
	private String bi6_on;
	
	private String bi6_off;
	
	private String bi7_on;
	
	private String bi7_off;
	
	/**
	 * Only this field and zipUrl are renamed here, so the JSON must use the key c, and a key
	 * spelled color is not read into it.
	 */
	@SerializedName("c")
	private String color;

	/**
	 * ii1 to ii3 follow the same off/on pairing as bc and bi, keyed by their exact field names.
	 */
	private String ii1_off;

	private String ii1_on;

	private String ii2_off;

	private String ii2_on;
	
	private String ii3_off;
	
	private String ii3_on;
	
	/**
	 * pi1 to pi5 are single values with no on/off variant.
	 */
	private String pi1;

	private String pi2;

	private String pi3;

	private String pi4;    
    
	private String pi5;

	/**
	 * The ti run goes from ti1 to ti19, split across the class; ti15 to ti19 are declared further
	 * down but parse the same way.
	 */
	private String ti1;

	private String ti2;

	private String ti3;

	private String ti4;

	private String ti5;
	
	private String ti6;

	private String ti7;

	private String ti8;

	private String ti9;

	private String ti10;
	
	private String ti11;

	private String ti12;

	private String ti13;

	private String ti14;

	/**
	 * Read from the key z and kept as a plain string; nothing in this class checks or fetches it.
	 */
	@SerializedName("z")
	private String zipUrl; 

	private String tc;

	/**
	 * dpic and dpic_bg are separate keys, so one may be present without the other, leaving the
	 * missing one null.
	 */
	private String dpic;

	private String dpic_bg;

	private String ti15;

	private String ti16;

	private String ti17;

	private String ti18;

	private String ti19;

	private String gc;

	private String cart0;

	/**
	 * The only list-valued field. Gson expects a JSON array of strings under the key cart1, and a
	 * missing key leaves it null rather than empty.
	 */
	private List<String> cart1;

	/**
	 * Each accessor below only reads or writes its field; none validates or supplies a default.
	 */
	public String getBc_off() {
		return bc_off;
	}

	public void setBc_off(String bc_off) {
		this.bc_off = bc_off;
	}

	public String getBc_on() {
		return bc_on;
	}

	public void setBc_on(String bc_on) {
		this.bc_on = bc_on;
	}

	public String getBi1_off() {
		return bi1_off;
	}

	public void setBi1_off(String bi1_off) {
		this.bi1_off = bi1_off;
	}

	public String getBi1_on() {
		return bi1_on;
	}

	public void setBi1_on(String bi1_on) {
		this.bi1_on = bi1_on;
	}

	public String getBi2_off() {
		return bi2_off;
	}

	public void setBi2_off(String bi2_off) {
		this.bi2_off = bi2_off;
	}

	public String getBi2_on() {
		return bi2_on;
	}

	public void setBi2_on(String bi2_on) {
		this.bi2_on = bi2_on;
	}

	public String getBi3_off() {
		return bi3_off;
	}

	public void setBi3_off(String bi3_off) {
		this.bi3_off = bi3_off;
	}

	public String getBi3_on() {
		return bi3_on;
	}

	public void setBi3_on(String bi3_on) {
		this.bi3_on = bi3_on;
	}

	public String getBi4_off() {
		return bi4_off;
	}

	public void setBi4_off(String bi4_off) {
		this.bi4_off = bi4_off;
	}

	public String getBi4_on() {
		return bi4_on;
	}

	public void setBi4_on(String bi4_on) {
		this.bi4_on = bi4_on;
	}
	
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getIi1_off() {
		return ii1_off;
	}

	public void setIi1_off(String ii1_off) {
		this.ii1_off = ii1_off;
	}

	public String getIi1_on() {
		return ii1_on;
	}

	public void setIi1_on(String ii1_on) {
		this.ii1_on = ii1_on;
	}

	public String getIi2_off() {
		return ii2_off;
	}

	public void setIi2_off(String ii2_off) {
		this.ii2_off = ii2_off;
	}

	public String getIi2_on() {
		return ii2_on;
	}

	public void setIi2_on(String ii2_on) {
		this.ii2_on = ii2_on;
	}

	public String getPi1() {
		return pi1;
	}

	public void setPi1(String pi1) {
		this.pi1 = pi1;
	}

	public String getPi2() {
		return pi2;
	}

	public void setPi2(String pi2) {
		this.pi2 = pi2;
	}

	public String getPi3() {
		return pi3;
	}

	public void setPi3(String pi3) {
		this.pi3 = pi3;
	}

	public String getPi4() {
		return pi4;
	}

	public void setPi4(String pi4) {
		this.pi4 = pi4;
	}

	public String getPi5() {
		return pi5;
	}

	public void setPi5(String pi5) {
		this.pi5 = pi5;
	}

	/**
	 * The ti10 to ti14 accessors come before ti1 to ti9 here; the order of methods has no effect.
	 */
	public String getTi10() {
		return ti10;
	}

	public void setTi10(String ti10) {
		this.ti10 = ti10;
	}

	public String getTi11() {
		return ti11;
	}

	public void setTi11(String ti11) {
		this.ti11 = ti11;
	}

	public String getTi12() {
		return ti12;
	}

	public void setTi12(String ti12) {
		this.ti12 = ti12;
	}

	public String getTi13() {
		return ti13;
	}

	public void setTi13(String ti13) {
		this.ti13 = ti13;
	}

	public String getTi14() {
		return ti14;
	}

	public void setTi14(String ti14) {
		this.ti14 = ti14;
	}

	public String getTi1() {
		return ti1;
	}

	public void setTi1(String ti1) {
		this.ti1 = ti1;
	}

	public String getTi2() {
		return ti2;
	}

	public void setTi2(String ti2) {
		this.ti2 = ti2;
	}

	public String getTi3() {
		return ti3;
	}

	public void setTi3(String ti3) {
		this.ti3 = ti3;
	}

	public String getTi4() {
		return ti4;
	}

	public void setTi4(String ti4) {
		this.ti4 = ti4;
	}

	public String getTi5() {
		return ti5;
	}

	public void setTi5(String ti5) {
		this.ti5 = ti5;
	}

	public String getTi6() {
		return ti6;
	}

	public void setTi6(String ti6) {
		this.ti6 = ti6;
	}

	public String getTi7() {
		return ti7;
	}

	public void setTi7(String ti7) {
		this.ti7 = ti7;
	}

	public String getTi8() {
		return ti8;
	}

	public void setTi8(String ti8) {
		this.ti8 = ti8;
	}

	public String getTi9() {
		return ti9;
	}

	public void setTi9(String ti9) {
		this.ti9 = ti9;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}
	public String getTc() {
		return tc;
	}
	public void setTc(String tc) {
		this.tc = tc;
	}
	public String getDpic() {
		return dpic;
	}

	public void setDpic(String dpic) {
		this.dpic = dpic;
	}

	public String getDpic_bg() {
		return dpic_bg;
	}

	public void setDpic_bg(String dpic_bg) {
		this.dpic_bg = dpic_bg;
	}
	public String getTi15() {
		return ti15;
	}
	public void setTi15(String ti15) {
		this.ti15 = ti15;
	}
	public String getTi16() {
		return ti16;
	}
	public void setTi16(String ti16) {
		this.ti16 = ti16;
	}
	public String getBi5_on() {
		return bi5_on;
	}
	public void setBi5_on(String bi5_on) {
		this.bi5_on = bi5_on;
	}
	public String getBi5_off() {
		return bi5_off;
	}
	public void setBi5_off(String bi5_off) {
		this.bi5_off = bi5_off;
	}
	public String getTi17() {
		return ti17;
	}
	public void setTi17(String ti17) {
		this.ti17 = ti17;
	}
	public String getIi3_on() {
		return ii3_on;
	}
	public void setIi3_on(String ii3_on) {
		this.ii3_on = ii3_on;
	}
	public String getIi3_off() {
		return ii3_off;
	}
	public void setIi3_off(String ii3_off) {
		this.ii3_off = ii3_off;
	}
	public String getTi18() {
		return ti18;
	}

	public void setTi18(String ti18) {
		this.ti18 = ti18;
	}

	public String getBi6_on() {
		return bi6_on;
	}

	public void setBi6_on(String bi6_on) {
		this.bi6_on = bi6_on;
	}

	public String getBi6_off() {
		return bi6_off;
	}

	public void setBi6_off(String bi6_off) {
		this.bi6_off = bi6_off;
	}

	public String getBi7_on() {
		return bi7_on;
	}

	public void setBi7_on(String bi7_on) {
		this.bi7_on = bi7_on;
	}

	public String getBi7_off() {
		return bi7_off;
	}

	public void setBi7_off(String bi7_off) {
		this.bi7_off = bi7_off;
	}

	public String getTi19() {
		return ti19;
	}

	public void setTi19(String ti19) {
		this.ti19 = ti19;
	}

	public String getGc() {
		return gc;
	}

	public void setGc(String gc) {
		this.gc = gc;
	}

	public String getCart0() {
		return cart0;
	}

	public void setCart0(String cart0) {
		this.cart0 = cart0;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this entity's contents.
	 */
	public List<String> getCart1() {
		return cart1;
	}

	/**
	 * Stores the given list reference as is, so later changes by the caller show through getCart1.
	 */
	public void setCart1(List<String> cart1) {
		this.cart1 = cart1;
	}
}
