package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * For tests of other packages: stores a booking in the running stand-in's orders (RoomsApi's record
 * shape) and takes it away. The stand-in may run under another class loader (Robolectric's sandbox
 * or the plain one); the call is then made on this class as that loader holds it.
 */
public final class StoredOrders {

    private StoredOrders() {
    }

    /** A one-room night stay, checkin..checkout (the day the guest leaves), at price a night; returns it for remove. */
    public static Object book(int innid, int channelId, int roomId, LocalDate checkin, LocalDate checkout, String price) {
        Class<?> serving = serving();
        if (serving != StoredOrders.class) {
            return call(serving, "book", new Class<?>[]{int.class, int.class, int.class, LocalDate.class, LocalDate.class, String.class},
                    innid, channelId, roomId, checkin, checkout, price);
        }
        JsonObject stay = new JsonObject();
        stay.addProperty("son_order_id", RoomsApi.newSonOrderId());
        stay.addProperty("room_id", roomId);
        stay.addProperty("checkin_date", checkin.toString());
        stay.addProperty("checkout_date", checkout.toString());
        stay.addProperty("order_status", "reserved");
        stay.addProperty("price", price);
        stay.addProperty("hour_setting_id", 0);
        JsonArray rooms = new JsonArray();
        rooms.add(stay);
        JsonObject order = new JsonObject();
        order.addProperty("parent_order_id", RoomsApi.newParentOrderId());
        order.addProperty("innid", innid);
        order.addProperty("channel_id", channelId);
        order.addProperty("guest_name", "王五");
        order.addProperty("guest_phone", "13900000003");
        order.addProperty("remark", "");
        order.addProperty("created_at", LocalDate.now() + " 09:00:00");
        order.addProperty("paid", "0.00");
        order.addProperty("need_car", 0);
        order.addProperty("need_car_to", 0);
        order.addProperty("deleted", 0);
        order.add("rooms", rooms);
        synchronized (RoomsApi.class) {
            RoomsApi.ORDERS.add(order);
        }
        return order;
    }

    /** Checks in the stays of a booked order, with paid received; returns the order as JSON. */
    public static String checkIn(Object order, String paid) {
        Class<?> serving = serving();
        if (serving != StoredOrders.class) {
            return (String) call(serving, "checkIn", new Class<?>[]{Object.class, String.class}, order, paid);
        }
        synchronized (RoomsApi.class) {
            JsonObject o = (JsonObject) order;
            o.addProperty("paid", paid);
            for (JsonElement stay : o.getAsJsonArray("rooms")) stay.getAsJsonObject().addProperty("order_status", "checkin");
            return o.toString();
        }
    }

    public static void remove(Object order) {
        Class<?> serving = serving();
        if (serving != StoredOrders.class) {
            call(serving, "remove", new Class<?>[]{Object.class}, order);
            return;
        }
        synchronized (RoomsApi.class) {
            RoomsApi.ORDERS.remove(order);
        }
    }

    /** This class as the running stand-in's class loader holds it. */
    private static Class<?> serving() {
        Object running = System.getProperties().get("stub.server.running");
        if (running == null) running = StubServer.start();
        try {
            return Class.forName(StoredOrders.class.getName(), true, running.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Class<?> type, String name, Class<?>[] types, Object... args) {
        try {
            return type.getMethod(name, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
