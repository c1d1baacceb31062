/*
 * Persisted record for one fake caller: name, image and video locations, call delay and type,
 * phone number and sound. It extends SugarRecord, so rows can be listed as a whole table or
 * reloaded by id.
 */
package connect.app.santafakevideocall.facetime.livevideocall.model;

import java.io.Serializable;
import java.util.List;

import com.orm.SugarRecord;

public class Fake extends SugarRecord implements Serializable {

    public String name;
    public String urlImage;
    public String urlVideo;
    public int time;
    public int callType;
    public String phoneNumber;
    public String sound;

    /**
     * Defaults for a caller filled in field by field: call type 0, delay 2 and a fixed number;
     * name, media and sound stay null until set.
     */
    public Fake(){
        this.callType = 0;
        this.phoneNumber = "209584";
        this.time = 2;
    }

    public Fake(String name, String urlImage, String urlVideo, int time, int callType, String phoneNumber, String sound) {
        this.name = name;
        this.urlImage = urlImage;
        this.urlVideo = urlVideo;
        this.time = time;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.sound = sound;
    }

    public static List<Fake> getAll(){
        return SugarRecord.listAll(Fake.class);
    }

    /**
     * Reloads the stored row whose id matches p's, not this instance's, so p must already have
     * been saved for its id to be set.
     */
    public Fake get(Fake p) {
        return SugarRecord.findById(Fake.class, p.getId());
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlVideo() {
        return urlVideo;
    }
}
