/*
 * Adds a guest as a phone contact. addContact looks up an existing contact by exact phone number
 * and makes sure a contacts group titled GROUPNAME exists. It then deletes any contact found and
 * opens the system insert screen, pre-filled with the guest's name and mobile number. The lookups
 * query the phone and group tables through ContentResolver and return an id as a string, or null
 * when nothing matches or the query throws. The three public static boolean flags are shared
 * mutable state that the methods here never read.
 */
package com.welvador.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Intents;

import com.welvador.servicemodel.GuestInfo;

public class ContactUtils {
	public static boolean wxPayIsSuccessed=false;
	public static boolean wxPayIsCancel=false;
	public static boolean wxPaying=false;
	private static final String GROUPNAME = "客人(示例应用)";


	/**
	 * Inserts a new group row on every call with no existence check, so repeated calls create
	 * several groups with the same title.
	 */
	public static void addGroup(Context context) {
        ContentResolver resolver01 = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, GROUPNAME);
        resolver01.insert(ContactsContract.Groups.CONTENT_URI, values);
    }

	public static void addContact(Context context, GuestInfo guestinfo) {
		String _ID = queryContact(context, guestinfo.phone);
		// A group row titled GROUPNAME is inserted only when none exists yet.
		if (queryGroupId(context, GROUPNAME) == null) {
			addGroup(context, GROUPNAME);
		}
		// A contact already holding this number is removed first, so the insert screen does not
		// add a second entry for it; both branches then launch the same insert intent.
		if (_ID != null) {
			deleteContact(context, _ID);
			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setType("vnd.android.cursor.dir/raw_contact");
			intent.putExtra(Intents.Insert.NAME, guestinfo.guestname);
			intent.putExtra(Intents.Insert.PHONE, guestinfo.phone);
			intent.putExtra(Intents.Insert.PHONE_TYPE, Phone.TYPE_MOBILE);
			// The contact is saved only if the user confirms it on the system screen; this method
			// does not wait for that result.
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setType("vnd.android.cursor.dir/raw_contact");
			intent.putExtra(Intents.Insert.NAME, guestinfo.guestname);
			intent.putExtra(Intents.Insert.PHONE, guestinfo.phone);
			intent.putExtra(Intents.Insert.PHONE_TYPE, Phone.TYPE_MOBILE);
			context.startActivity(intent);
		}
	}

	private static void updateContact(Context context, String _ID, GuestInfo guestinfo) {
	}

	private static void addGroup(Context context, String GroupStr) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Groups.TITLE, GroupStr);
		context.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
	}

	private static void addContactToGroup(Context context, String rawContactId, String groupId) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, "");
		values.put(ContactsContract.Data.DATA1, groupId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
		Uri dataUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}

	private static void deleteContact(Context context, String _id) {
		// The contact id is appended as a path segment to the Contacts URI, so this delete targets
		// that contact and its raw contacts.
		Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, _id);
		context.getContentResolver().delete(uri, null, null);
	}

	private static String queryContact(Context context, String phoneNumber) {
		Cursor cus = null;
		try {
			// NUMBER is compared as an exact string, so "+1 555 0100" and "15550100" do not match
			// each other.
			cus = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID }, ContactsContract.CommonDataKinds.Phone.NUMBER + "= ?", new String[] { phoneNumber }, null);
			// Only the first matching row is used; when several contacts share the number, the
			// rest are left in place.
			if (cus != null && cus.moveToFirst()) {
				if (cus.isAfterLast() == true) {
					return null;
				}
				String CONTACT_ID = cus.getString(0);
				return CONTACT_ID;
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including the early returns, so the cursor is always closed once
			// opened.
			if (cus != null) {
				cus.close();
				cus = null;
			}
		}
		return null;
	}

	private static String queryGroupId(Context context, String groupTitle) {
		Cursor cur = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			// Fetches every group with all columns and scans them in order. The first row whose
			// title equals groupTitle yields its _id, so groupTitle must be non-null.
			cur = resolver.query(ContactsContract.Groups.CONTENT_URI, null, null, null, null);
			while (cur.moveToNext()) {
				String title = cur.getString(cur.getColumnIndex("title"));
				long id = cur.getLong(cur.getColumnIndex("_id"));
				if (groupTitle.equals(title)) {
					return String.valueOf(id);
				}
			}
		} catch (Exception e) {
			// Any failure here, including a null cursor whose moveToNext throws, returns null.
			// addContact treats that null as a missing group and inserts one.
			return null;
		} finally {
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
		return null;
	}
}
