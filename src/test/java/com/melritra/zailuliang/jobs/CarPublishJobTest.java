/*
 * Logs in, opens the car section and fills its detailed release form with one gallery picture,
 * then checks the stored carsale record and the SUV sort list. Gallery is installed and seeded
 * before pickPicture runs, because the picker needs a picture to tick. Publish is tapped twice:
 * first with mileage empty to pin that toast, then with the form complete. Services run before
 * last reads the newest stored record.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J6 car: the detailed publish form of a car with a picked picture: it shows in its sort's list, not in another sort's. */
public class CarPublishJobTest extends AppJob {

    /** Picks the gallery's first picture through the form's picture button. */
    private void pickPicture() throws Exception {
        // Taps the picture area, the album option, the first grid checkbox, then confirms.
        host.tap(R.id.release_default_layout);
        host.tapText("从相册选择图片");
        host.tap(R.id.checkbox);
        host.tapText("完成");
    }

    private JsonObject last(String kind) {
        // Takes the last element as the newest record; an empty list gives index -1 and throws
        // IndexOutOfBoundsException.
        return store().items(kind).get(store().items(kind).size() - 1);
    }

    @Test
    public void detailedCarShowsInItsSort() throws Exception {
        Gallery.install();
        Gallery.add("car.png", 400, 300, android.graphics.Color.GRAY);
        host.logIn("13900000063", "abc123");
        host.tapText("首页");
        host.tapText("汽车");
        host.tap(R.id.release_post_iv);
        host.tap(R.id.specific_release);
        pickPicture();
        host.tap(R.id.release_villeagearea_ly);
        host.tapText("示例区");
        host.tap(R.id.sort_ll);
        host.tapText("SUV");
        host.tapText("城市SUV");
        host.type(R.id.release_title_tv, "2020款城市SUV 家用");
        // At this point picture, area, sort and title are set, so the first failing check is the
        // mileage one.
        host.tap(R.id.release_btn_tv);
        assertEquals("请填写行驶里程", host.toast());
        host.type(R.id.driven_distance_et, "35000");
        host.type(R.id.total_price_et, "98000");
        // Expands the extra section that holds the colour picker tapped next.
        host.tapText("展开更多");
        host.tap(R.id.select_colour_ll);
        host.tapText("白色");
        host.type(R.id.conact_name, "冯先生");
        host.type(R.id.conact_mobile, "13900000063");
        host.tap(R.id.conact_from);
        host.tapText("个人");
        host.tap(R.id.check_iv);
        host.picture("car-detailed-form");
        host.tap(R.id.release_btn_tv);
        // Lets the upload and save finish, so last("carsale") sees this car and not an older
        // record.
        MediaToolsJobTest.runServices(host);
        host.report("car-published");
        JsonObject car = last("carsale");
        assertEquals("2020款城市SUV 家用", Store.str(car, "title"));
        // Store.str reads the fields as strings, so numeric fields are compared as text.
        assertEquals("2", Store.str(car, "parent_id"));
        assertEquals("2", Store.str(car, "color"));
        assertEquals("35000", Store.str(car, "mileage"));
        assertEquals(1, car.getAsJsonArray("images").size());
        host.back();
        host.back();
        host.tapText("汽车");
        host.tapText("SUV");
        assertTrue(host.shows("2020款城市SUV 家用"));
        // The seeded sedan must be filtered out of the SUV sort.
        assertFalse(host.shows("2019款家用轿车 一手车主"));
        host.picture("car-sort-published");
    }
}
