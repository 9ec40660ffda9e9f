/*
 * Inn response holding one inn record, room and image lists, and an imageMap that queueImages
 * fills by grouping images by room. Images whose target is room are keyed by their roomid, and all
 * others go under key 0, so key 0 collects the inn images. The nested types are inner classes, so
 * each instance needs an outer response; the new* methods create them from this one.
 */
package com.welvador.servicemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnGetInfoRes extends BaseRes implements Serializable {
    public InnInfo inninfo = new InnInfo();
    public List<RoomInfo> roominfo = new ArrayList<>();
    public List<ImageInfo> imageinfo = new ArrayList<>();

    public InnInfo newInnInfo() {
        return new InnInfo();
    }

    public RoomInfo newRoomInfo() {
        return new RoomInfo();
    }

    public ImageInfo newImageInfo() {
        return new ImageInfo();
    }

    /**
     * Null until queueImages first runs; each call appends to the existing lists, so calling it
     * twice adds every image twice.
     */
    public Map<Integer,ArrayList<ImageInfo>> imageMap ;

    public void queueImages(){
        if(imageMap==null){
            imageMap = new HashMap<>();
        }
        if(imageinfo!=null){
            for (int i = 0; i < imageinfo.size(); i++) {
                ImageInfo imageInfo = imageinfo.get(i);
                int room = 0;
                // Only a target equal to room takes its roomid, e.g. roomid 12 goes under key 12;
                // inn or any other value stays at 0. A null target throws NullPointerException
                // here.
                if(!imageInfo.target.equals(ImageInfo.TARGET_INN)&&imageInfo.target.equals(ImageInfo.TARGET_ROOM)){
                    room = imageInfo.roomid;
                }
                // The int key is boxed to Integer for the map lookup and put.
                ArrayList<ImageInfo> infos = imageMap.get(room);
                if(infos==null){
                    infos = new ArrayList<>();
                    imageMap.put(room,infos);
                    infos = imageMap.get(room);
                }
                infos.add(imageInfo);
            }
        }
    }

    /**
     * Inner, not static, so code outside this class gets instances through newInnInfo and the
     * other factory methods.
     */
    public class InnInfo{
        public int id;
        public String innname;
        public String address;
        public String lat;
        public String lng;
        public String feature;
        public String description;
        public String phone;
    }

    public class RoomInfo{
        public int id;
        public String roomname;
        public float price;
        public float weekendprice;
        public String feature;
        public String weekenddays;
    }

    /**
     * target holds TARGET_ROOM or TARGET_INN; queueImages reads roomid only for room images.
     */
    public class ImageInfo{
        public static final String TARGET_ROOM = "room";
        public static final String TARGET_INN = "inn";
        public int id ;
        public String target ;
        public int roomid ;
        public String description ;
        public String url ;
        public int width ;
        public int height ;
    }

}
