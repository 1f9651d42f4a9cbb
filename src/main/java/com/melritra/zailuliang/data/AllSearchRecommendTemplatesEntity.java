/*
 * Pairs a template number and a title flag with the data for that template. templeteData is a
 * plain Object, so readers must cast it to the bean type that the template expects.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class AllSearchRecommendTemplatesEntity implements Serializable {

	private int template;//模板号
	private Object templeteData;//每个接口对应的数据
	private int headTemplate;//是否有标题，0-无，1-有

	public int getTemplate() {
		return template;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public Object getTempleteData() {
		return templeteData;
	}

	public void setTempleteData(Object templeteData) {
		this.templeteData = templeteData;
	}

	public int getHeadTemplate() {
		return headTemplate;
	}

	public void setHeadTemplate(int headTemplate) {
		this.headTemplate = headTemplate;
	}
}
