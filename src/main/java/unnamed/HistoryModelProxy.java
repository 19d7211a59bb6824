/*
 * Binds a Card model to rows of the native "HistoryModel" table: instance accessors read and write
 * columns of a bound row, and static helpers build, copy, insert, update or detach Card objects. A
 * proxy becomes usable only after realm$injectObjectContext has copied the realm, row and column
 * indexes from a per-thread context. Callers fill that context just before constructing a proxy
 * and clear it in a finally block. ColumnInfo2 holds each column index resolved once from the
 * schema. Every lookup and duplicate check goes through the createAtTimeStamp primary-key column.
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
 * Row-backed subclass of Card: its accessors go to the bound row rather than to fields. Every
 * getter first checks that the owning realm is still valid, and every setter branches on whether
 * the object is still under construction.
 */
public class HistoryModelProxy extends unnamed.Card
        implements RealmObjectProxy, unnamed.HistoryModelInterface {

    /**
     * Caches the column index of each persisted property, resolved by name from the "HistoryModel"
     * object schema, so the accessors never look names up at run time. The 9 passed to super
     * matches the nine addColumnDetails calls and the nine properties declared in
     * createExpectedObjectSchemaInfo. A new column has to be added in both places, with both
     * counts raised.
     */
    public static final class ColumnInfo2 extends ColumnInfo {
        /**
         * Index of the primary-key column. copyOrUpdate, createOrUpdateUsingJsonObject and the
         * insert helpers look rows up by this column.
         */
        long createAtTimeStampIndex;
        long fromLangCodeIndex;
        long fromLangTextIndex;
        long toLangCodeIndex;
        long toLangTextIndex;
        long fromTextIndex;
        long toTextIndex;
        /**
         * Read and written by isLearnedValue and setLearnedValue, not by the accessors whose names
         * mention favorites.
         */
        long isFavoriesIndex;
        /**
         * Read and written by isFavoriteValue and setFavoriteValue.
         */
        long mIsBackVisibleIndex;

        ColumnInfo2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HistoryModel");
            // Each call passes the same name as both the field name and the stored column name,
            // and keeps the index returned for later row access.
            this.createAtTimeStampIndex = this.addColumnDetails("createAtTimeStamp", "createAtTimeStamp", objectSchemaInfo);
            this.fromLangCodeIndex = this.addColumnDetails("fromLangCode", "fromLangCode", objectSchemaInfo);
            this.fromLangTextIndex = this.addColumnDetails("fromLangText", "fromLangText", objectSchemaInfo);
            this.toLangCodeIndex = this.addColumnDetails("toLangCode", "toLangCode", objectSchemaInfo);
            this.toLangTextIndex = this.addColumnDetails("toLangText", "toLangText", objectSchemaInfo);
            this.fromTextIndex = this.addColumnDetails("fromText", "fromText", objectSchemaInfo);
            this.toTextIndex = this.addColumnDetails("toText", "toText", objectSchemaInfo);
            this.isFavoriesIndex = this.addColumnDetails("isFavories", "isFavories", objectSchemaInfo);
            this.mIsBackVisibleIndex = this.addColumnDetails("mIsBackVisible", "mIsBackVisible", objectSchemaInfo);
        }

        /**
         * Builds a copy of another ColumnInfo2. The base constructor copies the shared state, then
         * copyColumnInfo fills in the nine indexes.
         */
        ColumnInfo2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ColumnInfo2(this, mutable);
        }

        @Override
        protected final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ColumnInfo2 src = (ColumnInfo2) rawSrc;
            final ColumnInfo2 dst = (ColumnInfo2) rawDst;
            dst.createAtTimeStampIndex = src.createAtTimeStampIndex;
            dst.fromLangCodeIndex = src.fromLangCodeIndex;
            dst.fromLangTextIndex = src.fromLangTextIndex;
            dst.toLangCodeIndex = src.toLangCodeIndex;
            dst.toLangTextIndex = src.toLangTextIndex;
            dst.fromTextIndex = src.fromTextIndex;
            dst.toTextIndex = src.toTextIndex;
            dst.isFavoriesIndex = src.isFavoriesIndex;
            dst.mIsBackVisibleIndex = src.mIsBackVisibleIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread context; the accessors index rows with it.
     */
    private ColumnInfo2 columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy. It stays null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<unnamed.Card> proxyState;

    /**
     * Ends the construction phase, so later setter calls take the live-row path instead of the
     * under-construction path.
     */
    public HistoryModelProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext threadCtx = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this table's column info; any other ColumnInfo
        // type fails here.
        this.columnInfo = (ColumnInfo2) threadCtx.getColumnInfo();
        this.proxyState = new ProxyState<Card>(this);
        proxyState.setRealm$realm(threadCtx.getRealm());
        proxyState.setRow$realm(threadCtx.getRow());
        proxyState.setAcceptDefaultValue$realm(threadCtx.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(threadCtx.getExcludeFields());
    }

    @Override
    public long getTimestampValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createAtTimeStampIndex);
    }

    @Override
    public void setTimestampValue(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field 'createAtTimeStamp' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'createAtTimeStamp' cannot be changed after object was created.");
    }

    @Override
    public String getSourceLanguageValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromLangCodeIndex);
    }

    @Override
    public void setSourceLanguageValue(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, assignments made while the object is being built are
            // discarded. The data already in the bound row therefore stays as it is.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromLangCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fromLangCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromLangCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fromLangCodeIndex, value);
        }
    }

    @Override
    public String getFrontTextValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromLangTextIndex);
    }

    @Override
    public void setFrontTextValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromLangTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fromLangTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromLangTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fromLangTextIndex, value);
        }
    }

    @Override
    public String getTargetLanguageValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toLangCodeIndex);
    }

    @Override
    public void setTargetLanguageValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toLangCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.toLangCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toLangCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.toLangCodeIndex, value);
        }
    }

    @Override
    public String getBackTextValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toLangTextIndex);
    }

    @Override
    public void setBackTextValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toLangTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.toLangTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toLangTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.toLangTextIndex, value);
        }
    }

    @Override
    public String getFrontNoteValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromTextIndex);
    }

    @Override
    public void setFrontNoteValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fromTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fromTextIndex, value);
        }
    }

    @Override
    public String getBackNoteValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toTextIndex);
    }

    @Override
    public void setBackNoteValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.toTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.toTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.toTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.toTextIndex, value);
        }
    }

    @Override
    public boolean isLearnedValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isFavoriesIndex);
    }

    @Override
    public void setLearnedValue(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFavoriesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFavoriesIndex, value);
    }

    @Override
    public boolean isFavoriteValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.mIsBackVisibleIndex);
    }

    @Override
    public void setFavoriteValue(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mIsBackVisibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mIsBackVisibleIndex, value);
    }

    /**
     * Declares the table the binding expects: 9 persisted properties and 0 computed ones. The
     * three flags given to each property are primary key, indexed and required. createAtTimeStamp
     * is all three, the six string columns are optional, and both booleans are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HistoryModel", 9, 0);
        builder.addPersistedProperty("createAtTimeStamp", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("fromLangCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromLangText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toLangCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toLangText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFavories", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("mIsBackVisible", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column indexes against the given schema.
     */
    public static ColumnInfo2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo2(schemaInfo);
    }

    /**
     * Returns the same table name the schema builder and ClassName use.
     */
    public static String getTableName() {
        return "HistoryModel";
    }

    @SuppressWarnings("cast")
    public static unnamed.Card createOrUpdateUsingJsonObject(DataTransaction realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        unnamed.Card obj = null;
        if (update) {
            Table table = realm.getTable(unnamed.Card.class);
            ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
            long pkColumnIndex = columnInfo.createAtTimeStampIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, leaving rowIndex at NO_MATCH, so control falls
            // through to creating a row with a null key.
            if (!json.isNull("createAtTimeStamp")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("createAtTimeStamp"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread context is filled just for the proxy constructor and cleared in
                // finally. An exception while constructing therefore leaves no stale row in the
                // context for the next proxy on this thread.
                final BaseRealm.RealmObjectContext threadCtx = BaseRealm.objectContext.get();
                try {
                    threadCtx.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(unnamed.Card.class), false, Collections.<String> emptyList());
                    obj = new HistoryModelProxy();
                } finally {
                    threadCtx.clear();
                }
            }
        }
        if (obj == null) {
            // has() is checked before isNull(), so a missing key throws, while an explicit JSON
            // null goes on to createObjectInternal with a null key.
            if (!json.has("createAtTimeStamp")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
            }
            if (json.isNull("createAtTimeStamp")) {
                obj = (unnamed.HistoryModelProxy) realm.createObjectInternal(unnamed.Card.class, null, true, excludeFields);
            } else {
                obj = (unnamed.HistoryModelProxy) realm.createObjectInternal(unnamed.Card.class, json.getLong("createAtTimeStamp"), true, excludeFields);
            }
        }

        // From here on, writes go through the proxy setters, so each one checks the realm and
        // writes straight to the bound row.
        final unnamed.HistoryModelInterface objProxy = (unnamed.HistoryModelInterface) obj;
        if (json.has("fromLangCode")) {
            if (json.isNull("fromLangCode")) {
                objProxy.setSourceLanguageValue(null);
            } else {
                objProxy.setSourceLanguageValue((String) json.getString("fromLangCode"));
            }
        }
        if (json.has("fromLangText")) {
            if (json.isNull("fromLangText")) {
                objProxy.setFrontTextValue(null);
            } else {
                objProxy.setFrontTextValue((String) json.getString("fromLangText"));
            }
        }
        if (json.has("toLangCode")) {
            if (json.isNull("toLangCode")) {
                objProxy.setTargetLanguageValue(null);
            } else {
                objProxy.setTargetLanguageValue((String) json.getString("toLangCode"));
            }
        }
        if (json.has("toLangText")) {
            if (json.isNull("toLangText")) {
                objProxy.setBackTextValue(null);
            } else {
                objProxy.setBackTextValue((String) json.getString("toLangText"));
            }
        }
        if (json.has("fromText")) {
            if (json.isNull("fromText")) {
                objProxy.setFrontNoteValue(null);
            } else {
                objProxy.setFrontNoteValue((String) json.getString("fromText"));
            }
        }
        if (json.has("toText")) {
            if (json.isNull("toText")) {
                objProxy.setBackNoteValue(null);
            } else {
                objProxy.setBackNoteValue((String) json.getString("toText"));
            }
        }
        if (json.has("isFavories")) {
            if (json.isNull("isFavories")) {
                // Both boolean columns are required, so a JSON null is rejected. The row created
                // or found above has already been obtained when this exception is thrown.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFavories' to null.");
            } else {
                objProxy.setLearnedValue((boolean) json.getBoolean("isFavories"));
            }
        }
        if (json.has("mIsBackVisible")) {
            if (json.isNull("mIsBackVisible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mIsBackVisible' to null.");
            } else {
                objProxy.setFavoriteValue((boolean) json.getBoolean("mIsBackVisible"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Card createUsingJsonStream(DataTransaction realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        final unnamed.Card obj = new unnamed.Card();
        final unnamed.HistoryModelInterface objProxy = (unnamed.HistoryModelInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("createAtTimeStamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader
                    // positioned after this member's value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createAtTimeStamp' to null.");
                } else {
                    objProxy.setTimestampValue(reader.nextLong());
                }
                // Records that the key was seen, for the check after the loop; a null key has
                // already thrown by this point.
                jsonHasPrimaryKey = true;
            } else if (name.equals("fromLangCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setSourceLanguageValue(reader.nextString());
                } else {
                    // skipValue consumes the null token before the field is set to null. Calling
                    // nextString on a null token would throw instead.
                    reader.skipValue();
                    objProxy.setSourceLanguageValue(null);
                }
            } else if (name.equals("fromLangText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setFrontTextValue(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setFrontTextValue(null);
                }
            } else if (name.equals("toLangCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setTargetLanguageValue(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setTargetLanguageValue(null);
                }
            } else if (name.equals("toLangText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setBackTextValue(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setBackTextValue(null);
                }
            } else if (name.equals("fromText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setFrontNoteValue(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setFrontNoteValue(null);
                }
            } else if (name.equals("toText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.setBackNoteValue(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.setBackNoteValue(null);
                }
            } else if (name.equals("isFavories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFavories' to null.");
                } else {
                    objProxy.setLearnedValue(reader.nextBoolean());
                }
            } else if (name.equals("mIsBackVisible")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mIsBackVisible' to null.");
                } else {
                    objProxy.setFavoriteValue(reader.nextBoolean());
                }
            } else {
                // Values under unrecognized names are skipped whole, including nested objects or
                // arrays, so the loop stays aligned on member names.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
        }
        // copyToRealm turns the unmanaged object into a managed one.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Card for the given object. An object already managed by a realm with the
     * same path is returned as is, while one managed on another thread is rejected. Next, the
     * cache returns a proxy already produced for this source during the same operation. With
     * update true and an existing row for the key, that row is bound and overwritten through
     * update. Otherwise a new row is made by copy.
     */
    public static unnamed.Card copyOrUpdate(DataTransaction realm, unnamed.Card object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm cachedRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path comparison, so an object from another
                // thread is refused even when the paths match.
                if (cachedRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (cachedRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadCtx = BaseRealm.objectContext.get();
        // The cache is shared across one copy operation, so the same source object met twice
        // yields the same managed proxy instead of a second row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (unnamed.Card) cachedProxy;
        }
        unnamed.Card realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(unnamed.Card.class);
            ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
            long pkColumnIndex = columnInfo.createAtTimeStampIndex;
            // The key is read through the interface on the source object, which may be unmanaged,
            // to find an existing row with that key.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((unnamed.HistoryModelInterface) object).getTimestampValue());
            if (rowIndex == Table.NO_MATCH) {
                // With no stored row for this key, control falls back to copy, which creates the
                // row.
                canUpdate = false;
            } else {
                try {
                    threadCtx.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(unnamed.Card.class), false, Collections.<String> emptyList());
                    realmObject = new HistoryModelProxy();
                    // The proxy is cached before update runs, so any later lookup of this source
                    // during the operation returns it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadCtx.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's timestamp, caches the proxy at once, then copies the
     * eight other fields. The key is not copied again, because it was fixed when the row was
     * created, and setTimestampValue on a built proxy throws. A cache hit returns the earlier
     * proxy without creating a row.
     */
    public static unnamed.Card copy(DataTransaction realm, unnamed.Card newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (unnamed.Card) cachedProxy;
        }

        // Passes false and an empty exclusion list, so the proxy starts without applying Card's
        // default values; every field is then set explicitly below.
        unnamed.Card realmObject = realm.createObjectInternal(unnamed.Card.class, ((unnamed.HistoryModelInterface) newObject).getTimestampValue(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        unnamed.HistoryModelInterface realmObjectSource = (unnamed.HistoryModelInterface) newObject;
        unnamed.HistoryModelInterface realmObjectCopy = (unnamed.HistoryModelInterface) realmObject;

        realmObjectCopy.setSourceLanguageValue(realmObjectSource.getSourceLanguageValue());
        realmObjectCopy.setFrontTextValue(realmObjectSource.getFrontTextValue());
        realmObjectCopy.setTargetLanguageValue(realmObjectSource.getTargetLanguageValue());
        realmObjectCopy.setBackTextValue(realmObjectSource.getBackTextValue());
        realmObjectCopy.setFrontNoteValue(realmObjectSource.getFrontNoteValue());
        realmObjectCopy.setBackNoteValue(realmObjectSource.getBackNoteValue());
        realmObjectCopy.setLearnedValue(realmObjectSource.isLearnedValue());
        realmObjectCopy.setFavoriteValue(realmObjectSource.isFavoriteValue());
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls, without creating a proxy,
     * and returns its row index. An object already managed by this realm path returns its own row
     * index. A new row is created for an unused key. A key that is already stored is reported as a
     * duplicate instead of being overwritten.
     */
    public static long insert(DataTransaction realm, unnamed.Card object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(unnamed.Card.class);
        long tableNativePtr = table.getNativePtr();
        HistoryModelProxy.ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        Object primaryKeyValue = ((unnamed.HistoryModelInterface) object).getTimestampValue();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((unnamed.HistoryModelInterface) object).getTimestampValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
        } else {
            // A stored row with the same key is not reused here. insertOrUpdate is the variant
            // that reuses it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields are written, so later entries for the same
        // object resolve to this row.
        cache.put(object, rowIndex);

        // Null strings are not written, which leaves the new row's column at its initial value.
        // Both booleans are always written.
        String realmGet$fromLangCode = ((unnamed.HistoryModelInterface)object).getSourceLanguageValue();
        if (realmGet$fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
        }
        String realmGet$fromLangText = ((unnamed.HistoryModelInterface)object).getFrontTextValue();
        if (realmGet$fromLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, realmGet$fromLangText, false);
        }
        String realmGet$toLangCode = ((unnamed.HistoryModelInterface)object).getTargetLanguageValue();
        if (realmGet$toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
        }
        String realmGet$toLangText = ((unnamed.HistoryModelInterface)object).getBackTextValue();
        if (realmGet$toLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, realmGet$toLangText, false);
        }
        String realmGet$fromText = ((unnamed.HistoryModelInterface)object).getFrontNoteValue();
        if (realmGet$fromText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, realmGet$fromText, false);
        }
        String realmGet$toText = ((unnamed.HistoryModelInterface)object).getBackNoteValue();
        if (realmGet$toText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, realmGet$toText, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isLearnedValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isFavoriteValue(), false);
        return rowIndex;
    }

    /**
     * Applies insert's logic to each element, but resolves the table, native pointer and column
     * info once for the whole batch. Elements already in the cache are skipped, so an object that
     * repeats in the iterator is inserted once. Objects managed by this realm are only recorded
     * with their row index.
     */
    public static void insertList(DataTransaction realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(unnamed.Card.class);
        long tableNativePtr = table.getNativePtr();
        HistoryModelProxy.ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        unnamed.Card object = null;
        while (objects.hasNext()) {
            object = (unnamed.Card) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of the same realm are not rewritten; the cache just maps
                    // them to their existing row.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((unnamed.HistoryModelInterface) object).getTimestampValue();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
                } else {
                    // A key that is already in the table, including one inserted earlier in this
                    // batch by a different object, goes to the duplicate-key path.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$fromLangCode = ((unnamed.HistoryModelInterface)object).getSourceLanguageValue();
                if (realmGet$fromLangCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
                }
                String realmGet$fromLangText = ((unnamed.HistoryModelInterface)object).getFrontTextValue();
                if (realmGet$fromLangText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, realmGet$fromLangText, false);
                }
                String realmGet$toLangCode = ((unnamed.HistoryModelInterface)object).getTargetLanguageValue();
                if (realmGet$toLangCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
                }
                String realmGet$toLangText = ((unnamed.HistoryModelInterface)object).getBackTextValue();
                if (realmGet$toLangText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, realmGet$toLangText, false);
                }
                String realmGet$fromText = ((unnamed.HistoryModelInterface)object).getFrontNoteValue();
                if (realmGet$fromText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, realmGet$fromText, false);
                }
                String realmGet$toText = ((unnamed.HistoryModelInterface)object).getBackNoteValue();
                if (realmGet$toText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, realmGet$toText, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isLearnedValue(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isFavoriteValue(), false);
            }
        }
    }

    /**
     * Like insert, except that a row already holding the key is reused instead of rejected. Null
     * strings are written explicitly as null, which clears any stored value. For example, with a
     * stored row whose fromText is "abc", an object with the same key and a null fromText makes
     * insert throw a duplicate error, while this method sets fromText to null.
     */
    public static long insertOrUpdate(DataTransaction realm, unnamed.Card object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(unnamed.Card.class);
        long tableNativePtr = table.getNativePtr();
        HistoryModelProxy.ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        Object primaryKeyValue = ((unnamed.HistoryModelInterface) object).getTimestampValue();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
        }
        // The row is created only when no stored row has this key; otherwise every field of the
        // found row is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
        }
        cache.put(object, rowIndex);
        String realmGet$fromLangCode = ((unnamed.HistoryModelInterface)object).getSourceLanguageValue();
        if (realmGet$fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
        } else {
            // The explicit null is what allows an update to clear a column that insert would leave
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
        }
        String realmGet$fromLangText = ((unnamed.HistoryModelInterface)object).getFrontTextValue();
        if (realmGet$fromLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, realmGet$fromLangText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, false);
        }
        String realmGet$toLangCode = ((unnamed.HistoryModelInterface)object).getTargetLanguageValue();
        if (realmGet$toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
        }
        String realmGet$toLangText = ((unnamed.HistoryModelInterface)object).getBackTextValue();
        if (realmGet$toLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, realmGet$toLangText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, false);
        }
        String realmGet$fromText = ((unnamed.HistoryModelInterface)object).getFrontNoteValue();
        if (realmGet$fromText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, realmGet$fromText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromTextIndex, rowIndex, false);
        }
        String realmGet$toText = ((unnamed.HistoryModelInterface)object).getBackNoteValue();
        if (realmGet$toText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, realmGet$toText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toTextIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isLearnedValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isFavoriteValue(), false);
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each element, with table, pointer and column info resolved once.
     * Cached elements are skipped, so the first occurrence of an object in the iterator decides
     * its row. Managed objects of this realm are only recorded.
     */
    public static void insertOrUpdateList(DataTransaction realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(unnamed.Card.class);
        long tableNativePtr = table.getNativePtr();
        HistoryModelProxy.ColumnInfo2 columnInfo = (HistoryModelProxy.ColumnInfo2) realm.getSchema().getColumnInfo(unnamed.Card.class);
        long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        unnamed.Card object = null;
        while (objects.hasNext()) {
            object = (unnamed.Card) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((unnamed.HistoryModelInterface) object).getTimestampValue();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((unnamed.HistoryModelInterface)object).getTimestampValue());
                }
                cache.put(object, rowIndex);
                String realmGet$fromLangCode = ((unnamed.HistoryModelInterface)object).getSourceLanguageValue();
                if (realmGet$fromLangCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, realmGet$fromLangCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
                }
                String realmGet$fromLangText = ((unnamed.HistoryModelInterface)object).getFrontTextValue();
                if (realmGet$fromLangText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, realmGet$fromLangText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, false);
                }
                String realmGet$toLangCode = ((unnamed.HistoryModelInterface)object).getTargetLanguageValue();
                if (realmGet$toLangCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, realmGet$toLangCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
                }
                String realmGet$toLangText = ((unnamed.HistoryModelInterface)object).getBackTextValue();
                if (realmGet$toLangText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, realmGet$toLangText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, false);
                }
                String realmGet$fromText = ((unnamed.HistoryModelInterface)object).getFrontNoteValue();
                if (realmGet$fromText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, realmGet$fromText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fromTextIndex, rowIndex, false);
                }
                String realmGet$toText = ((unnamed.HistoryModelInterface)object).getBackNoteValue();
                if (realmGet$toText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, realmGet$toText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.toTextIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isLearnedValue(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, ((unnamed.HistoryModelInterface)object).isFavoriteValue(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Card holding the values of a managed one. The cache maps each managed
     * object to its copy and the shallowest depth at which that copy was made. A hit at the same
     * or a deeper depth returns the earlier copy. A hit at a shallower depth refills that same
     * copy and lowers its recorded depth. For example, a copy first made at depth 2 is refilled
     * when met at depth 1, then returned unchanged when met at depth 3.
     */
    public static unnamed.Card createDetachedCopy(unnamed.Card realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null source yields null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        unnamed.Card standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new unnamed.Card();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (unnamed.Card) cachedObject.object;
            }
            standaloneObject = (unnamed.Card) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unnamed.HistoryModelInterface standaloneObjectProxy = (unnamed.HistoryModelInterface) standaloneObject;
        unnamed.HistoryModelInterface realmObjectSource = (unnamed.HistoryModelInterface) realmObject;

        // Unlike copy and update, the key is copied too, because the result is a plain Card with
        // no row that could supply it.
        standaloneObjectProxy.setTimestampValue(realmObjectSource.getTimestampValue());
        standaloneObjectProxy.setSourceLanguageValue(realmObjectSource.getSourceLanguageValue());
        standaloneObjectProxy.setFrontTextValue(realmObjectSource.getFrontTextValue());
        standaloneObjectProxy.setTargetLanguageValue(realmObjectSource.getTargetLanguageValue());
        standaloneObjectProxy.setBackTextValue(realmObjectSource.getBackTextValue());
        standaloneObjectProxy.setFrontNoteValue(realmObjectSource.getFrontNoteValue());
        standaloneObjectProxy.setBackNoteValue(realmObjectSource.getBackNoteValue());
        standaloneObjectProxy.setLearnedValue(realmObjectSource.isLearnedValue());
        standaloneObjectProxy.setFavoriteValue(realmObjectSource.isFavoriteValue());

        return standaloneObject;
    }

    /**
     * Overwrites all eight non-key fields of the bound proxy with the source's values, nulls
     * included, and returns the same proxy. The key is left alone because it is what matched the
     * row.
     */
    static unnamed.Card update(DataTransaction realm, unnamed.Card realmObject, unnamed.Card newObject, Map<RealmModel, RealmObjectProxy> cache) {
        unnamed.HistoryModelInterface realmObjectTarget = (unnamed.HistoryModelInterface) realmObject;
        unnamed.HistoryModelInterface realmObjectSource = (unnamed.HistoryModelInterface) newObject;
        realmObjectTarget.setSourceLanguageValue(realmObjectSource.getSourceLanguageValue());
        realmObjectTarget.setFrontTextValue(realmObjectSource.getFrontTextValue());
        realmObjectTarget.setTargetLanguageValue(realmObjectSource.getTargetLanguageValue());
        realmObjectTarget.setBackTextValue(realmObjectSource.getBackTextValue());
        realmObjectTarget.setFrontNoteValue(realmObjectSource.getFrontNoteValue());
        realmObjectTarget.setBackNoteValue(realmObjectSource.getBackNoteValue());
        realmObjectTarget.setLearnedValue(realmObjectSource.isLearnedValue());
        realmObjectTarget.setFavoriteValue(realmObjectSource.isFavoriteValue());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HistoryModel = proxy[");
        stringBuilder.append("{createAtTimeStamp:");
        stringBuilder.append(getTimestampValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLangCode:");
        stringBuilder.append(getSourceLanguageValue() != null ? getSourceLanguageValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLangText:");
        stringBuilder.append(getFrontTextValue() != null ? getFrontTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toLangCode:");
        stringBuilder.append(getTargetLanguageValue() != null ? getTargetLanguageValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toLangText:");
        stringBuilder.append(getBackTextValue() != null ? getBackTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromText:");
        stringBuilder.append(getFrontNoteValue() != null ? getFrontNoteValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toText:");
        stringBuilder.append(getBackNoteValue() != null ? getBackNoteValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavories:");
        stringBuilder.append(isLearnedValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mIsBackVisible:");
        stringBuilder.append(isFavoriteValue());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryModelProxy aHistoryModel = (HistoryModelProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHistoryModel.proxyState.getRealm$realm().getPath();
        // Compares the paths in a null-tolerant way: two null paths count as equal, and one null
        // path counts as a mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHistoryModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aHistoryModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Exposes the table name as a compile-time constant; it matches getTableName and the name
     * given to the schema builder.
     */
    public static final class ClassName {
        public static final String CLASS_NAME = "HistoryModel";
    }
}
