/*
 * Checks the Fake model's round trip through storage. Two records are saved, one of them empty,
 * and both are listed. One is then looked up from an existing record and deleted.
 */
package connect.app.santafakevideocall.facetime.livevideocall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakeTest {

    @Test
    public void savedListedFoundAndDeletedThroughSugar() {
        Fake santa = new Fake("Santa Claus", "file:///android_asset/image/Jisoo.png", "http://media.example/v.mp4",
                3, 2, "123", "http://media.example/a.mp3");
        santa.save();
        // An empty Fake saves too and comes back with a null name, which the last check relies on.
        new Fake().save();

        List<Fake> all = Fake.getAll();
        assertEquals(2, all.size());
        Fake found = new Fake().get(santa);
        assertEquals("Santa Claus", found.getName());
        // The constructor's fourth and fifth arguments come back as time 3 and call type 2, fixing
        // their order.
        assertEquals(2, found.getCallType());
        assertEquals(3, found.getTime());

        found.delete();
        assertEquals(1, Fake.getAll().size());
        assertTrue(Fake.getAll().get(0).getName() == null);
    }
}
