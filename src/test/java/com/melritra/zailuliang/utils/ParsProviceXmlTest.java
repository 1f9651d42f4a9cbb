/*
 * Reads the province and city list through ParsProviceXml.isSaxXml with a plain Application under
 * Robolectric. It checks the province order, one province's fields, and that every city's parent
 * id equals its province's nid.
 */
package com.melritra.zailuliang.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.data.ProviceBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParsProviceXmlTest {

    @Test
    public void provincesAreReadInOrderEachWithOnlyItsOwnCities() {
        List<ProviceBean> provinces = ParsProviceXml.isSaxXml(RuntimeEnvironment.getApplication());
        assertEquals("北京", provinces.get(0).getName());
        assertEquals("北京市", provinces.get(0).getFullname());
        ProviceBean hebei = provinces.get(2);
        assertEquals("130000", hebei.getNid());
        assertEquals(11, hebei.getCity().size());
        assertEquals("石家庄", hebei.getCity().get(0).getName());
        // Checking every province catches a city put in the wrong list, which the size and first
        // name of one province would miss.
        for (ProviceBean province : provinces) {
            for (CityBean city : province.getCity()) {
                assertEquals(province.getNid(), city.getNparentid());
            }
        }
    }
}
