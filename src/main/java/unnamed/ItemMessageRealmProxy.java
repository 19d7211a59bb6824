/*
 * Maps a stored "ItemMessage" record onto a HistoryItem by reading and writing the cells of one
 * table row, with the column positions held in ItemMessageColumnInfo. A proxy gets its realm, row
 * and column info from the thread-local BaseRealm.objectContext when injectObjectContext runs, so
 * callers that build a proxy for an existing row set that context first and clear it afterwards.
 * Static helpers fill the table from a JSONObject, a JsonReader or an unmanaged HistoryItem, keyed
 * by the integer createAtTimeStamp primary key. Some of them write through proxy setters and
 * others write straight to the native table. createDetachedCopy goes the other way, copying a
 * managed row into a plain HistoryItem, and equals/hashCode identify a proxy by realm path, table
 * name and row index.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for one row of the "ItemMessage" table; its fields stay null until injectObjectContext
 * fills them from the thread-local context.
 */
public class ItemMessageRealmProxy extends HistoryItem implements ItemMessageProxyInterface, RealmObjectProxy {
    /**
     * Built once when the class loads; it holds the seven persisted properties that
     * getExpectedObjectSchemaInfo hands out.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * Column positions for this realm's "ItemMessage" table, copied from the thread context in
     * injectObjectContext; every accessor uses it to pick the cell.
     */
    private ItemMessageColumnInfo columnInfo;

    public static String getClassName() {
        return "ItemMessage";
    }

    /**
     * Holds the same table name as getClassName, as a compile-time constant that buildSchemaInfo
     * can use.
     */
    public static final class ItemMessageClassName {
        public static final String CLASS_NAME = "ItemMessage";
    }

    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields for this
     * proxy; it is null until injectObjectContext runs.
     */
    private ProxyState<HistoryItem> proxyState;


    /**
     * Needs proxyState to be set already, since it is dereferenced here without a null check.
     * Marking construction finished makes later setter calls take the checked write path, and
     * makes setTimestampValue throw.
     */
    public ItemMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy because of the early return, so a second call cannot swap the
     * row or realm. It copies whatever realm, row, column info, default-value flag and excluded
     * fields the caller put into BaseRealm.objectContext for this thread.
     */
    @Override
    public void injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext baseRealmThreadSession = BaseRealm.objectContext.get();
        final ItemMessageColumnInfo existingColumnInfo = (ItemMessageColumnInfo) baseRealmThreadSession.getColumnInfo();
        this.columnInfo = existingColumnInfo;
        // The ProxyState is created before its realm and row are set, so it is fully filled in
        // before the constructor reads it.
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(baseRealmThreadSession.getRealm());
        proxyState.setRow$realm(baseRealmThreadSession.getRow());
        proxyState.setAcceptDefaultValue$realm(baseRealmThreadSession.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(baseRealmThreadSession.getExcludeFields());
    }






    /**
     * Reads the primary key cell; checkIfValid runs first so a closed or wrong-thread realm fails
     * before the row is touched.
     */
    @Override
    public long getTimestampValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createAtTimeStampIndex);
    }

    /**
     * While under construction the call is ignored, because the key was already fixed when the row
     * was created. After that it only validates the realm and then always throws, since a primary
     * key cannot change.
     */
    @Override
    public void setTimestampValue(long newValue) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'createAtTimeStamp' cannot be changed after object was created.");
    }

    @Override
    public String getLanguageCodeValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromLangCodeIndex);
    }

    /**
     * During construction, writes happen only when acceptDefaultValue is set. They go through the
     * table with row index and a trailing true flag and do not run checkIfValid. After
     * construction the realm is checked and the row is written directly, with null stored as a
     * null cell.
     */
    @Override
    public void setLanguageCodeValue(String newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once so that the table, the column and the row index all refer to
            // the same row.
            final Row row = proxyState.getRow$realm();
            if (newValue == null) {
                row.getTable().setNull(columnInfo.fromLangCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromLangCodeIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (newValue == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromLangCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromLangCodeIndex, newValue);
    }

    /**
     * Reads the column stored under "fromLang" (fromLangIndex), not the fromLangCode column.
     */
    @Override
    public String getTargetLanguageCodeValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromLangIndex);
    }

    /**
     * Writes the "fromLang" column, with the same construction and null rules as
     * setLanguageCodeValue.
     */
    @Override
    public void setTargetLanguageCodeValue(String newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (newValue == null) {
                row.getTable().setNull(columnInfo.fromLangIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromLangIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (newValue == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromLangIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromLangIndex, newValue);
    }

    /**
     * Reads the "txtFrom" string column and may return null, since that column is nullable.
     */
    @Override
    public String getFromTextValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.txtFromIndex);
    }

    /**
     * Writes "txtFrom" in the same two phases as the other string setters.
     */
    @Override
    public void setFromTextValue(String newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (newValue == null) {
                row.getTable().setNull(columnInfo.txtFromIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.txtFromIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (newValue == null) {
            proxyState.getRow$realm().setNull(columnInfo.txtFromIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.txtFromIndex, newValue);
    }

    /**
     * Reads the "txtTo" string column; the result may be null.
     */
    @Override
    public String getToTextValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.txtToIndex);
    }

    /**
     * Writes "txtTo" in the same two phases as the other string setters.
     */
    @Override
    public void setToTextValue(String newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (newValue == null) {
                row.getTable().setNull(columnInfo.txtToIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.txtToIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (newValue == null) {
            proxyState.getRow$realm().setNull(columnInfo.txtToIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.txtToIndex, newValue);
    }

    /**
     * The stored value is a long and is narrowed to int; for example a stored 4294967297 (2^32 +
     * 1) comes back as 1.
     */
    @Override
    public int getViewTypeValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.viewTypeIndex);
    }

    /**
     * Has no null branch, because the parameter is a primitive int and the column is declared
     * required; the int widens to long on write.
     */
    @Override
    public void setViewTypeValue(int newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.viewTypeIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.viewTypeIndex, newValue);
    }

    /**
     * Reads the column stored under "toLangCode" (toLangCodeIndex).
     */
    @Override
    public String getLocaleValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toLangCodeIndex);
    }

    /**
     * Writes "toLangCode", with the same construction and null rules as the other string setters.
     */
    @Override
    public void setLocaleValue(String newValue) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (newValue == null) {
                row.getTable().setNull(columnInfo.toLangCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.toLangCodeIndex, row.getIndex(), newValue, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (newValue == null) {
            proxyState.getRow$realm().setNull(columnInfo.toLangCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.toLangCodeIndex, newValue);
    }

    /**
     * The property order and count here must match ItemMessageColumnInfo, which looks up each
     * column by these names.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The builder is given 7 persisted and 0 computed properties, matching the seven
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(ItemMessageClassName.CLASS_NAME, 7, 0);
        // The three flags mark the key as primary, indexed and required. That is why JSON input
        // with a null createAtTimeStamp is rejected by createUsingJsonStream.
        builder.addPersistedProperty("createAtTimeStamp", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("fromLangCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromLang", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("txtFrom", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("txtTo", RealmFieldType.STRING, false, false, false);
        // viewType is the only non-key column flagged required, which matches the JSON readers
        // throwing on a null viewType.
        builder.addPersistedProperty("viewType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("toLangCode", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Resolves the column positions against the given schema, which must contain an "ItemMessage"
     * object schema.
     */
    public static ItemMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemMessageColumnInfo(schemaInfo);
    }

    /**
     * With update set, it looks for an existing row whose key equals the JSON key and wraps it in
     * a proxy. Otherwise, or when no row matches, it creates a new row. Only keys present in the
     * JSON are then written. For example, {"createAtTimeStamp":10,"txtTo":"x"} with update and an
     * existing row 10 changes only txtTo.
     */
    @SuppressWarnings("cast")
    public static HistoryItem createOrUpdateUsingJsonObject(DataTransaction realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclusion list, so that no field is skipped when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        HistoryItem obj = null;
        if (update) {
            Table table = realm.getTable(HistoryItem.class);
            ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
            long pkColumnIndex = columnInfo.createAtTimeStampIndex;
            // When the JSON key is null, rowIndex stays NO_MATCH and the code falls through to the
            // create branch below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("createAtTimeStamp")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("createAtTimeStamp"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set before the proxy is constructed because injectObjectContext
                // reads realm, row and column info from it. It is set with acceptDefaultValue
                // false.
                final BaseRealm.RealmObjectContext threadSession = BaseRealm.objectContext.get();
                try {
                    threadSession.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HistoryItem.class), false, Collections.<String> emptyList());
                    obj = new ItemMessageRealmProxy();
                } finally {
                    // The context is cleared in finally so that a later proxy on this thread
                    // cannot pick up this row, even if construction throws.
                    threadSession.clear();
                }
            }
        }
        if (obj == null) {
            // Creation needs the key field to be present; a present null is passed on as a null
            // key, while a missing key throws below.
            if (json.has("createAtTimeStamp")) {
                if (json.isNull("createAtTimeStamp")) {
                    obj = (ItemMessageRealmProxy) realm.createObjectInternal(HistoryItem.class, null, true, excludeFields);
                } else {
                    obj = (ItemMessageRealmProxy) realm.createObjectInternal(HistoryItem.class, json.getLong("createAtTimeStamp"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
            }
        }
        // From here every write goes through the proxy setters, whose construction phase has
        // ended, so each write is validated and applied to the row.
        ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) obj;
        if (json.has("fromLangCode")) {
            if (json.isNull("fromLangCode")) {
                objProxy.setLanguageCodeValue(null);
            } else {
                objProxy.setLanguageCodeValue((String) json.getString("fromLangCode"));
            }
        }
        if (json.has("fromLang")) {
            if (json.isNull("fromLang")) {
                objProxy.setTargetLanguageCodeValue(null);
            } else {
                objProxy.setTargetLanguageCodeValue((String) json.getString("fromLang"));
            }
        }
        if (json.has("txtFrom")) {
            if (json.isNull("txtFrom")) {
                objProxy.setFromTextValue(null);
            } else {
                objProxy.setFromTextValue((String) json.getString("txtFrom"));
            }
        }
        if (json.has("txtTo")) {
            if (json.isNull("txtTo")) {
                objProxy.setToTextValue(null);
            } else {
                objProxy.setToTextValue((String) json.getString("txtTo"));
            }
        }
        // viewType is required, so an explicit JSON null throws, while a missing key leaves the
        // column unchanged.
        if (json.has("viewType")) {
            if (json.isNull("viewType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewType' to null.");
            } else {
                objProxy.setViewTypeValue((int) json.getInt("viewType"));
            }
        }
        if (json.has("toLangCode")) {
            if (json.isNull("toLangCode")) {
                objProxy.setLocaleValue(null);
            } else {
                objProxy.setLocaleValue((String) json.getString("toLangCode"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged HistoryItem from the stream, then copies it into the realm in one step.
     * Names it does not know are skipped, and the key must appear somewhere in the object or the
     * method throws after reading it all.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static HistoryItem createUsingJsonStream(DataTransaction realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is unmanaged, so these setters fill plain fields and do not touch any table.
        HistoryItem obj = new HistoryItem();
        ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("createAtTimeStamp")) {
                // The null token is consumed before throwing, because the key column does not
                // accept null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createAtTimeStamp' to null.");
                } else {
                    objProxy.setTimestampValue((long) reader.nextLong());
                }
                // This is reached only when a non-null key was read, so the check after the loop
                // passes only when a real key was seen.
                jsonHasPrimaryKey = true;
            } else if (name.equals("fromLangCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setLanguageCodeValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setLanguageCodeValue(null);
                }
            } else if (name.equals("fromLang")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTargetLanguageCodeValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTargetLanguageCodeValue(null);
                }
            } else if (name.equals("txtFrom")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setFromTextValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setFromTextValue(null);
                }
            } else if (name.equals("txtTo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setToTextValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setToTextValue(null);
                }
            } else if (name.equals("viewType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'viewType' to null.");
                } else {
                    objProxy.setViewTypeValue((int) reader.nextInt());
                }
            } else if (name.equals("toLangCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setLocaleValue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setLocaleValue(null);
                }
            } else {
                // Unknown names are skipped whole, including nested objects or arrays, so the loop
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check is done after endObject, so the whole object has been consumed even when the
        // key is missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
        }
        // Any duplicate-key failure for a new row is raised here, by copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged when it already belongs to a realm at the same path on this
     * thread, and throws when it belongs to another thread. Otherwise, with update set, it
     * overwrites the row that has the same key, or copies the object in when no such row exists.
     */
    public static HistoryItem copyOrUpdate(DataTransaction realm, HistoryItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.getProxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).getProxyState().getRealm$realm();
                // The thread is compared before the path, so an object from another thread is
                // rejected even when both realms share a file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadSession = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object met twice is stored only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HistoryItem) cachedRealmObject;
        }
        if (update) {
            Table table = realm.getTable(HistoryItem.class);
            ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
            long pkColumnIndex = columnInfo.createAtTimeStampIndex;
            // The key is read through the interface, so it works for both unmanaged and managed
            // sources.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ItemMessageProxyInterface) object).getTimestampValue());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    threadSession.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(HistoryItem.class), false, Collections.<String> emptyList());
                    cachedRealmObject = new ItemMessageRealmProxy();
                    // The source is cached before its fields are copied, so any later encounter of
                    // the same object reuses this proxy.
                    cache.put(object, cachedRealmObject);
                } finally {
                    threadSession.clear();
                }
            } else {
                // When no row has this key, update is turned off so that the object is created
                // through copy instead.
                update = false;
            }
        }

        if (update) {
            // cachedRealmObject is non-null here, because update stays true only when a matching
            // row was wrapped above.
            return updateEmbeddedObject(realm, (ItemMessageRealmProxy)cachedRealmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's timestamp and copies the six other fields through
     * the proxy setters. It returns the cached proxy if this source was already copied.
     */
    public static HistoryItem copy(DataTransaction realm, HistoryItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HistoryItem) cachedRealmObject;
        }
        ItemMessageProxyInterface realmObjectSource = (ItemMessageProxyInterface) newObject;
        // The row is created with the key in one step, because the key setter cannot change it
        // later.
        HistoryItem realmObjectCopy = realm.createObjectInternal(HistoryItem.class, realmObjectSource.getTimestampValue(), false, Collections.<String>emptyList());
        // The copy is cached before its fields are set, so if the same source comes up again it
        // maps to this row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        ItemMessageProxyInterface realmObjectCopyProxy = (ItemMessageProxyInterface) realmObjectCopy;
        realmObjectCopyProxy.setLanguageCodeValue(realmObjectSource.getLanguageCodeValue());
        realmObjectCopyProxy.setTargetLanguageCodeValue(realmObjectSource.getTargetLanguageCodeValue());
        realmObjectCopyProxy.setFromTextValue(realmObjectSource.getFromTextValue());
        realmObjectCopyProxy.setToTextValue(realmObjectSource.getToTextValue());
        realmObjectCopyProxy.setViewTypeValue(realmObjectSource.getViewTypeValue());
        realmObjectCopyProxy.setLocaleValue(realmObjectSource.getLocaleValue());
        return realmObjectCopy;
    }

    /**
     * Writes directly to the native table without creating a proxy and returns the new row index.
     * A managed object from the same realm path just returns its own index.
     */
    public static long insert(DataTransaction realm, HistoryItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }

        Table table = realm.getTable(HistoryItem.class);
        long tableNativePtr = table.getNativePtr();
        ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) object;
        // The primitive key is boxed, so this check always passes and the lookup always runs.
        Long primaryKeyValue = objProxy.getTimestampValue();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
        } else {
            // insert never overwrites: an existing row with this key raises the duplicate-key
            // exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this object so that the list and reference handling can find it by
        // identity.
        cache.put(object, rowIndex);
        // A null string is skipped instead of written, leaving the fresh row's cell as it was
        // created.
        String realmGet$fromLangCode = objProxy.getLanguageCodeValue();
        if (realmGet$fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
        }
        String realmGet$fromLang = objProxy.getTargetLanguageCodeValue();
        if (realmGet$fromLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangIndex, rowIndex, realmGet$fromLang, false);
        }
        String realmGet$txtFrom = objProxy.getFromTextValue();
        if (realmGet$txtFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtFromIndex, rowIndex, realmGet$txtFrom, false);
        }
        String realmGet$txtTo = objProxy.getToTextValue();
        if (realmGet$txtTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtToIndex, rowIndex, realmGet$txtTo, false);
        }
        // viewType is written without a null check because it comes from a primitive int.
        Table.nativeSetLong(tableNativePtr, columnInfo.viewTypeIndex, rowIndex, objProxy.getViewTypeValue(), false);
        String realmGet$toLangCode = objProxy.getLocaleValue();
        if (realmGet$toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
        }
        return rowIndex;
    }

    /**
     * Does the same work as insert for each object, sharing a single table and column lookup.
     * Objects already in the cache are skipped, so the same instance appearing twice is written
     * once, while a different instance with the same key throws.
     */
    public static void insertList(DataTransaction realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HistoryItem.class);
        long tableNativePtr = table.getNativePtr();
        ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        HistoryItem object = null;
        while (objects.hasNext()) {
            object = (HistoryItem) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object from the same realm is only recorded with its existing row
                // index; nothing is written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex());
                } else {
                    ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) object;
                    Long primaryKeyValue = objProxy.getTimestampValue();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$fromLangCode = objProxy.getLanguageCodeValue();
                    if (realmGet$fromLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
                    }
                    String realmGet$fromLang = objProxy.getTargetLanguageCodeValue();
                    if (realmGet$fromLang != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangIndex, rowIndex, realmGet$fromLang, false);
                    }
                    String realmGet$txtFrom = objProxy.getFromTextValue();
                    if (realmGet$txtFrom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.txtFromIndex, rowIndex, realmGet$txtFrom, false);
                    }
                    String realmGet$txtTo = objProxy.getToTextValue();
                    if (realmGet$txtTo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.txtToIndex, rowIndex, realmGet$txtTo, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.viewTypeIndex, rowIndex, objProxy.getViewTypeValue(), false);
                    String realmGet$toLangCode = objProxy.getLocaleValue();
                    if (realmGet$toLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
                    }
                }
            }
        }
    }

    /**
     * Differs from insert in two ways: an existing row with the same key is reused instead of
     * raising an exception, and null strings are written as nulls. The row therefore ends up
     * matching the source, e.g. a source txtTo of null clears a stored "x".
     */
    public static long insertOrUpdate(DataTransaction realm, HistoryItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HistoryItem.class);
        long tableNativePtr = table.getNativePtr();
        ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = objProxy.getTimestampValue();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue());
        }
        // This is the only path that creates a row; when a match is found, the existing row is
        // overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
        }
        cache.put(object, rowIndex);
        String realmGet$fromLangCode = objProxy.getLanguageCodeValue();
        if (realmGet$fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
        } else {
            // Null is written explicitly so that a value left over from an earlier write does not
            // survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
        }
        String realmGet$fromLang = objProxy.getTargetLanguageCodeValue();
        if (realmGet$fromLang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangIndex, rowIndex, realmGet$fromLang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangIndex, rowIndex, false);
        }
        String realmGet$txtFrom = objProxy.getFromTextValue();
        if (realmGet$txtFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtFromIndex, rowIndex, realmGet$txtFrom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtFromIndex, rowIndex, false);
        }
        String realmGet$txtTo = objProxy.getToTextValue();
        if (realmGet$txtTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.txtToIndex, rowIndex, realmGet$txtTo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.txtToIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.viewTypeIndex, rowIndex, objProxy.getViewTypeValue(), false);
        String realmGet$toLangCode = objProxy.getLocaleValue();
        if (realmGet$toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs insertOrUpdate logic over the iterator, sharing table and column lookups. Any object
     * already in the cache is skipped, so each instance is handled once.
     */
    public static void insertOrUpdateList(DataTransaction realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HistoryItem.class);
        long tableNativePtr = table.getNativePtr();
        ItemMessageColumnInfo columnInfo = (ItemMessageColumnInfo) realm.getSchema().getColumnInfo(HistoryItem.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        HistoryItem object = null;
        while (objects.hasNext()) {
            object = (HistoryItem) objects.next();
            // Identity-based cache membership, so distinct instances with the same key are all
            // written to one row, and the last one wins.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex());
                } else {
                    ItemMessageProxyInterface objProxy = (ItemMessageProxyInterface) object;
                    long rowIndex = Table.NO_MATCH;
                    Long primaryKeyValue = objProxy.getTimestampValue();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
                    }
                    cache.put(object, rowIndex);
                    String realmGet$fromLangCode = objProxy.getLanguageCodeValue();
                    if (realmGet$fromLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
                    }
                    String realmGet$fromLang = objProxy.getTargetLanguageCodeValue();
                    if (realmGet$fromLang != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangIndex, rowIndex, realmGet$fromLang, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fromLangIndex, rowIndex, false);
                    }
                    String realmGet$txtFrom = objProxy.getFromTextValue();
                    if (realmGet$txtFrom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.txtFromIndex, rowIndex, realmGet$txtFrom, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.txtFromIndex, rowIndex, false);
                    }
                    String realmGet$txtTo = objProxy.getToTextValue();
                    if (realmGet$txtTo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.txtToIndex, rowIndex, realmGet$txtTo, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.txtToIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.viewTypeIndex, rowIndex, objProxy.getViewTypeValue(), false);
                    String realmGet$toLangCode = objProxy.getLocaleValue();
                    if (realmGet$toLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Copies a managed row into a plain HistoryItem, reusing one copy per source through the
     * cache. It returns null when the depth limit is exceeded or the source is null; with maxDepth
     * 2, a call at depth 3 returns null.
     */
    public static HistoryItem createDetachedCopy(HistoryItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HistoryItem unmanagedObject;
        if (cachedObject != null) {
            // A copy already made at this depth or a shallower one is returned as is. For example,
            // cached minDepth 1 and current depth 2 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (HistoryItem) cachedObject.object;
            }
            // The object was copied before but at a deeper level, e.g. minDepth 3 against current
            // depth 1. The same instance is refilled and its minDepth is lowered, so later calls
            // compare against the shallower depth.
            unmanagedObject = (HistoryItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new HistoryItem();
            // The copy is cached before its fields are filled, so a repeat visit finds this
            // instance instead of making another.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ItemMessageProxyInterface unmanagedCopy = (ItemMessageProxyInterface) unmanagedObject;
        ItemMessageProxyInterface realmSource = (ItemMessageProxyInterface) realmObject;
        unmanagedCopy.setTimestampValue(realmSource.getTimestampValue());
        unmanagedCopy.setLanguageCodeValue(realmSource.getLanguageCodeValue());
        unmanagedCopy.setTargetLanguageCodeValue(realmSource.getTargetLanguageCodeValue());
        unmanagedCopy.setFromTextValue(realmSource.getFromTextValue());
        unmanagedCopy.setToTextValue(realmSource.getToTextValue());
        unmanagedCopy.setViewTypeValue(realmSource.getViewTypeValue());
        unmanagedCopy.setLocaleValue(realmSource.getLocaleValue());
        return unmanagedObject;
    }

    /**
     * Copies the six non-key fields from newObject into the managed target through its setters,
     * and leaves the key as it was. The realm and cache arguments are not used.
     */
    static HistoryItem updateEmbeddedObject(DataTransaction realm, HistoryItem realmObject, HistoryItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ItemMessageProxyInterface realmObjectTarget = (ItemMessageProxyInterface) realmObject;
        ItemMessageProxyInterface realmObjectSource = (ItemMessageProxyInterface) newObject;
        realmObjectTarget.setLanguageCodeValue(realmObjectSource.getLanguageCodeValue());
        realmObjectTarget.setTargetLanguageCodeValue(realmObjectSource.getTargetLanguageCodeValue());
        realmObjectTarget.setFromTextValue(realmObjectSource.getFromTextValue());
        realmObjectTarget.setToTextValue(realmObjectSource.getToTextValue());
        realmObjectTarget.setViewTypeValue(realmObjectSource.getViewTypeValue());
        realmObjectTarget.setLocaleValue(realmObjectSource.getLocaleValue());
        return realmObject;
    }

    /**
     * The isValid check comes first because every getter calls checkIfValid. A valid proxy gives
     * text such as ItemMessage = proxy[{createAtTimeStamp:5},{fromLangCode:null},...].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ItemMessage = proxy[");
        stringBuilder.append("{createAtTimeStamp:");
        stringBuilder.append(getTimestampValue()+"}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLangCode:");
        stringBuilder.append(getLanguageCodeValue() != null ? getLanguageCodeValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLang:");
        stringBuilder.append(getTargetLanguageCodeValue() != null ? getTargetLanguageCodeValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{txtFrom:");
        stringBuilder.append(getFromTextValue() != null ? getFromTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{txtTo:");
        stringBuilder.append(getToTextValue() != null ? getToTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewType:");
        stringBuilder.append(getViewTypeValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toLangCode:");
        stringBuilder.append(getLocaleValue() != null ? getLocaleValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * The hash combines realm path, table name and row index in the same way equals compares them,
     * so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The seed 17 and multiplier 31 mix the three parts in order; a null path or name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; row 5 gives 5, and row 2^32 + 1 gives (2^32 + 1) ^
        // 1 = 2^32, whose int value is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain HistoryItem is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ItemMessageRealmProxy aHistoryItem = (ItemMessageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHistoryItem.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; otherwise the strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHistoryItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name, because an index alone means
        // nothing across tables.
        if (proxyState.getRow$realm().getIndex() != aHistoryItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the position of each of the seven "ItemMessage" columns, as resolved by name against a
     * schema. Any field added here must also be filled in both constructors and copied in
     * copyColumnInfo.
     */
    public static final class ItemMessageColumnInfo extends ColumnInfo {
        long createAtTimeStampIndex;
        long fromLangCodeIndex;
        long fromLangIndex;
        long txtFromIndex;
        long txtToIndex;
        long viewTypeIndex;
        long toLangCodeIndex;

        /**
         * The count 7 given to the superclass matches the seven columns registered below.
         */
        ItemMessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            // Each addColumnDetails call looks up the column of that name in this schema and
            // returns its position.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemMessage");
            this.createAtTimeStampIndex = addColumnDetails("createAtTimeStamp", "createAtTimeStamp", objectSchemaInfo);
            this.fromLangCodeIndex = addColumnDetails("fromLangCode", "fromLangCode", objectSchemaInfo);
            this.fromLangIndex = addColumnDetails("fromLang", "fromLang", objectSchemaInfo);
            this.txtFromIndex = addColumnDetails("txtFrom", "txtFrom", objectSchemaInfo);
            this.txtToIndex = addColumnDetails("txtTo", "txtTo", objectSchemaInfo);
            this.viewTypeIndex = addColumnDetails("viewType", "viewType", objectSchemaInfo);
            this.toLangCodeIndex = addColumnDetails("toLangCode", "toLangCode", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the requested mutability, then copies the seven column
         * positions over.
         */
        ItemMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        /**
         * Lets the superclass duplicate this info while keeping the concrete ItemMessageColumnInfo
         * type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ItemMessageColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ItemMessageColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ItemMessageColumnInfo src = (ItemMessageColumnInfo) rawSrc;
            final ItemMessageColumnInfo dst = (ItemMessageColumnInfo) rawDst;
            dst.createAtTimeStampIndex = src.createAtTimeStampIndex;
            dst.fromLangCodeIndex = src.fromLangCodeIndex;
            dst.fromLangIndex = src.fromLangIndex;
            dst.txtFromIndex = src.txtFromIndex;
            dst.txtToIndex = src.txtToIndex;
            dst.viewTypeIndex = src.viewTypeIndex;
            dst.toLangCodeIndex = src.toLangCodeIndex;
        }
    }
}
