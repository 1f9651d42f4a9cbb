/*
 * Describes one link tile: title and subtitle text, three colour strings, a description, a
 * picture, magic-layout data and a mapping for the target page. It neither extends BaseBean nor
 * has a parser, so it only gets filled as a value nested inside another object. Each accessor just
 * reads or writes its matching field.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.ebusiness.EbussinessFloorMagicEntity;

import java.io.Serializable;

public class PublicLinkEntity implements Serializable {

    /**
     *<ul>
     *     <li>id</li>
     *     <li>title</li>
     *     <li>subtitle</li>
     *     <li>tcolor</li>
     *     <li>scolor</li>
     *     <li>descp</li>
     *     <li>dcolor</li>
     *     <li>pic</li>
     *     <li>magic_data</li>
     *     <li>mapping</li>
     * </ul>
     */

    private int id;
    private String title;
    private String subtitle;
    private String tcolor;
    private String scolor;
    private String descp;
    private String dcolor;
    private String pic;
    private EbussinessFloorMagicEntity magic_data;
    private PublicMappingEntity mapping;//表示跳转页面

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The accessors are named gettColor and settColor while the field is tcolor; a parser that
     * reads fields by name, as Gson does, uses the tcolor key, so renaming these methods leaves
     * parsing unchanged but renaming the field does not.
     */
    public String gettColor() {
        return tcolor;
    }

    public void settColor(String tColor) {
        this.tcolor = tColor;
    }

    public String getScolor() {
        return scolor;
    }

    /**
     * setScolor and setDcolor take camel-case parameter names but write the lowercase fields
     * scolor and dcolor.
     */
    public void setScolor(String sColor) {
        this.scolor = sColor;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getDcolor() {
        return dcolor;
    }

    public void setDcolor(String dColor) {
        this.dcolor = dColor;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public void setMapping(PublicMappingEntity mapping) {
        this.mapping = mapping;
    }

    public EbussinessFloorMagicEntity getMagic_data() {
        return magic_data;
    }

    public void setMagic_data(EbussinessFloorMagicEntity magic_data) {
        this.magic_data = magic_data;
    }
}
