/*
 * Tests binding a camera IP to the device. A valid IPv4 address is written into the device JSON
 * read through DeviceIdTools and sent to the backend with the doctor code. Empty or malformed
 * input is refused with a toast and leaves the deviceBindings table empty. signIn("1") runs before
 * the activity is built in setUp.
 */
package card.com.hukei.doctors.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import card.com.hukei.doctors.BackendTest;
import card.com.hukei.doctors.R;
import card.com.hukei.doctors.Wait;
import card.com.hukei.doctors.utils.DeviceIdTools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IPBoundActivityTest extends BackendTest {
    private IPBoundActivity bound;

    @Before
    public void setUp() {
        signIn("1");
        bound = Robolectric.buildActivity(IPBoundActivity.class).setup().get();
    }

    private void save(String ip) {
        // Earlier toasts are cleared first, so the latest toast read after each attempt is that
        // attempt's own message.
        ShadowToast.reset();
        bound.edt_ip.setText(ip);
        bound.findViewById(R.id.btn_save).performClick();
        Wait.until(() -> true);
    }

    @Test
    public void theCameraIpIsBoundAndStored() {
        // DeviceIdTools.getDeviceId returns JSON, and its id field must already be shown in
        // edt_device_id.
        String deviceId = JSONObject.parseObject(DeviceIdTools.getDeviceId(bound)).getString("id");
        assertEquals(deviceId, bound.edt_device_id.getText().toString());
        save("192.168.1.20");
        Wait.until(bound::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // After binding, the same device JSON carries the new address under webcamIP.
        assertEquals("192.168.1.20", JSONObject.parseObject(DeviceIdTools.getDeviceId(bound)).getString("webcamIP"));
        JSONObject binding = server.find("deviceBindings", "deviceId", deviceId);
        assertEquals("192.168.1.20", binding.getString("ip"));
        assertEquals("D0001", binding.getString("doctorCode"));
    }

    @Test
    public void anIpOfTheWrongFormIsRefused() {
        save("");
        assertEquals("请填写ip！", ShadowToast.getTextOfLatestToast());
        // The refused forms are an octet over 255, a leading zero, a first octet of 0, and only
        // three octets.
        for (String ip : new String[]{"256.1.1.1", "192.168.01.1", "0.1.2.3", "192.168.1"}) {
            save(ip);
            assertEquals("请填写正确的ip！", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(bound.isFinishing());
        assertTrue(server.table("deviceBindings").isEmpty());
    }
}
