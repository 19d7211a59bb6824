/*
 * Maps a flash card object onto a Realm table named FlashCardModel. Instance methods read and
 * write nine columns of the row held in proxyState, using column indices resolved by the nested
 * ColumnInfo2. Static methods build the table schema and move data in from a JSONObject, a
 * JsonReader stream or an existing FlashCard, either through proxy setters (copy, update,
 * copyOrUpdate) or by direct native table calls (insert and insertOrUpdate with their list forms).
 * createAtTimeStamp is the primary key, so each write path first looks a row up by it to decide
 * between creating, reusing or rejecting. injectObjectContext must fill proxyState and columnInfo
 * from the thread's object context before any accessor runs; creators set that context, construct,
 * then clear it in a finally block.
 */
package unnamed;

import android.annotation.TargetApi;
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

//Table implementation class
public class FlashCardModel extends FlashCard implements FlashCardProxyInterface, RealmObjectProxy {

    /**
     * Built once when the class loads; getSchemaInfo returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Column indices for this table, assigned only in injectObjectContext; every getter and setter
     * reads its column position from here.
     */
    private ColumnInfo2 columnInfo;
    /**
     * Holds the realm instance and row this object is bound to; stays null until
     * injectObjectContext runs.
     */
    private ProxyState<FlashCard> proxyState;
    /**
     * Filled on the first getFolderValue call and then returned as is, so the list object is built
     * at most once per proxy.
     */
    private RealmList<FlashCardFolder> flashCardList;
    /**
     * Copies the realm, row, column info, default-value flag, excluded fields and depth from the
     * thread-local object context into a new ProxyState. The early return makes any second call a
     * no-op, so a proxy stays bound to the first row it received. Callers must set the context
     * before construction; createOrUpdateFromJson and copyOrUpdate do this with context.set and
     * clear it in finally.
     */
    @Override
    public void injectObjectContext()
    {
        if(this.proxyState != null)
            return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo2)context.getColumnInfo();
        this.proxyState = new ProxyState<FlashCard>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        this.proxyState.setDepth(context.getDepth());
    }

    /**
     * proxyState must already be set when this body runs, and injectObjectContext is the only code
     * here that sets it.
     */
    public FlashCardModel() {
        this.proxyState.initialize();
    }

    /**
     * Checks that the realm is still usable, then reads the primary-key column as a long from the
     * bound row.
     */
    @Override
    public long getTimestampValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.createAtTimeStampIndex);
    }

    /**
     * Never writes the key column: when proxyState reports not managed it checks the realm and
     * throws a RealmException, otherwise it returns without effect. copy therefore passes the key
     * to createObject instead of going through this setter.
     */
    @Override
    public void setTimestampValue(final long value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'createAtTimeStamp' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the fromLangCode column; the schema marks it nullable, so null is a possible result.
     */
    @Override
    public String getSourceLanguageValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.fromLangCodeIndex);
    }

    /**
     * Writes the fromLangCode column by one of two paths. When proxyState reports not managed, the
     * realm is checked and the value goes straight to the bound row, with null mapped to setNull.
     * Otherwise nothing is written unless the proxy is loaded, and then the write goes through the
     * row's table with the trailing default flag set to true. The other string setters below
     * follow the same shape for their own columns.
     */
    @Override
    public void setSourceLanguageValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.fromLangCodeIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.fromLangCodeIndex, value);
            return;
        }
        // Returns silently while the proxy is not loaded; no error is raised and the value is
        // dropped.
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            // Addressing the table with the row's index writes the same cell as the row path
            // above; the trailing true marks this as a default-value write.
            row.getTable().setNull(this.columnInfo.fromLangCodeIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.fromLangCodeIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the fromLangText column of the bound row.
     */
    @Override
    public String getFrontTextValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.fromLangTextIndex);
    }

    /**
     * Same two-path write as setSourceLanguageValue, aimed at fromLangText; null clears the
     * column.
     */
    @Override
    public void setFrontTextValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.fromLangTextIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.fromLangTextIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(this.columnInfo.fromLangTextIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.fromLangTextIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the toLangCode column of the bound row.
     */
    @Override
    public String getTargetLanguageValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.toLangCodeIndex);
    }

    /**
     * Same two-path write as setSourceLanguageValue, aimed at toLangCode.
     */
    @Override
    public void setTargetLanguageValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.toLangCodeIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.toLangCodeIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(this.columnInfo.toLangCodeIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.toLangCodeIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the toLangText column of the bound row.
     */
    @Override
    public String getBackTextValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.toLangTextIndex);
    }

    /**
     * Same two-path write as setSourceLanguageValue, aimed at toLangText.
     */
    @Override
    public void setBackTextValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.toLangTextIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.toLangTextIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(this.columnInfo.toLangTextIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.toLangTextIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the column registered as fromText, which is separate from fromLangText; the two hold
     * independent values.
     */
    @Override
    public String getFrontNoteValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.fromTextIndex);
    }

    /**
     * Same two-path write as setSourceLanguageValue, aimed at fromText.
     */
    @Override
    public void setFrontNoteValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.fromTextIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.fromTextIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(this.columnInfo.fromTextIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.fromTextIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the column registered as toText, separate from toLangText.
     */
    @Override
    public String getBackNoteValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.toTextIndex);
    }

    /**
     * Same two-path write as setSourceLanguageValue, aimed at toText.
     */
    @Override
    public void setBackNoteValue(final String value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.toTextIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.toTextIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(this.columnInfo.toTextIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(this.columnInfo.toTextIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the boolean column registered as isFavories; the JSON, insert and toString paths pair
     * this accessor with that same column name, so renaming either side must keep them in step.
     */
    @Override
    public boolean isLearnedValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.isFavoriesIndex);
    }

    /**
     * Boolean form of the string setters: there is no null branch because the parameter is
     * primitive and the column is required.
     */
    @Override
    public void setLearnedValue(final boolean value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.isFavoriesIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        row.getTable().setBoolean(this.columnInfo.isFavoriesIndex, row.getIndex(), value, true);
    }

    /**
     * Reads the boolean column registered as mIsBackVisible; setFavoriteValue writes the same
     * column and the JSON key mIsBackVisible feeds it.
     */
    @Override
    public boolean isFavoriteValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.mIsBackVisibleIndex);
    }

    /**
     * Same two-path write as setLearnedValue, aimed at the mIsBackVisible column.
     */
    @Override
    public void setFavoriteValue(final boolean value) {
        if (!this.proxyState.isManaged()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.mIsBackVisibleIndex, value);
            return;
        }
        if (!this.proxyState.isLoaded()) return;
        Row row = this.proxyState.getRow$realm();
        row.getTable().setBoolean(this.columnInfo.mIsBackVisibleIndex, row.getIndex(), value, true);
    }

    /**
     * Checks both that the realm is usable and that the row is still attached, then returns the
     * FlashCardFolder link list stored under the column name flashCardList.
     */
    @Override
    public RealmList<FlashCardFolder> getFolderValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        // Later calls still run both checks above but hand back the same RealmList instead of
        // building a new one.
        if(flashCardList == null)
            flashCardList = RealmList.createFromRow(this.proxyState.getRealm$realm(), this.proxyState.getRow$realm(), FlashCardFolder.class, "flashCardList");
        return flashCardList;
    }

    /**
     * Declares the table: the builder is sized for nine persisted properties and one computed
     * property, matching the calls below. The boolean flags are primary key, indexed and required,
     * so createAtTimeStamp is a required indexed integer key, the six strings are nullable and the
     * two booleans are required.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FlashCardModel", 9, 1);
        builder.addPersistedProperty("createAtTimeStamp", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("fromLangCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromLangText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toLangCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toLangText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("toText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFavories", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("mIsBackVisible", RealmFieldType.BOOLEAN, false, false, true);
        // A backlink rather than a stored column: owner is computed from SubjectModel objects
        // whose flashCardList contains this card.
        builder.addComputedLinkProperty("owner", "SubjectModel", "flashCardList");
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return FlashCardModel.schemaInfo;
    }

    /**
     * Resolves column indices against the given schema; ColumnInfo2 does the name-to-index lookup.
     */
    public static ColumnInfo2 createColumnInfo(final OsSchemaInfo info) {
        return new ColumnInfo2(info);
    }

    /**
     * Finds or creates a managed card from a JSONObject, then applies only the keys present in
     * json. With update true, a row whose createAtTimeStamp equals the json key is wrapped in a
     * new proxy; otherwise, or when no such row exists, a new object is created with that key.
     * Example: {createAtTimeStamp: 42, fromLangCode: en} with update true and row 42 present
     * changes fromLangCode only and leaves every other column as it was.
     */
    public static FlashCard createOrUpdateFromJson(final DataTransaction transaction, final JSONObject json, final boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        FlashCardModel obj = null;
        if (update) {
            final Table table = transaction.getTable(FlashCard.class);
            final ColumnInfo2 columnInfo = (ColumnInfo2) transaction.getSchema().getColumnInfo(FlashCard.class);
            // -1 means no match; it stays -1 when the key is JSON null, so a null key never
            // matches an existing row here.
            long nativeFindFirstInt = -1L;
            if (!json.isNull("createAtTimeStamp")) {
                nativeFindFirstInt = table.findFirstLong(columnInfo.createAtTimeStampIndex, json.getLong("createAtTimeStamp"));
            }
            if (nativeFindFirstInt != -1L) {
                // The proxy constructor reads this thread-local context, so it must be set before
                // new and cleared afterwards even if construction throws.
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    // false and the empty list mean the new proxy accepts no default values and
                    // excludes no fields.
                    context.set(transaction, table.getUncheckedRow(nativeFindFirstInt), transaction.getSchema().getColumnInfo(FlashCard.class), false, Collections.<String>emptyList());
                    obj = new FlashCardModel();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            // A missing key fails with IllegalArgumentException; a JSON null key is passed on to
            // createObject as null, leaving the outcome to that call.
            if (json.has("createAtTimeStamp")) {
                if (json.isNull("createAtTimeStamp")) {
                    obj = (FlashCardModel)transaction.createObject(FlashCard.class, null, true, excludeFields);
                } else {
                    obj = (FlashCardModel)transaction.createObject(FlashCard.class, Long.valueOf(json.getLong("createAtTimeStamp")), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
            }
        }
        final FlashCardProxyInterface objProxy = (FlashCardProxyInterface)obj;
        // Each string key follows one rule: absent leaves the column alone, JSON null stores null,
        // anything else is read with getString.
        if (json.has("fromLangCode")) {
            if (json.isNull("fromLangCode")) {
                objProxy.setSourceLanguageValue(null);
            } else {
                objProxy.setSourceLanguageValue(json.getString("fromLangCode"));
            }
        }
        if (json.has("fromLangText")) {
            if (json.isNull("fromLangText")) {
                objProxy.setFrontTextValue(null);
            } else {
                objProxy.setFrontTextValue(json.getString("fromLangText"));
            }
        }
        if (json.has("toLangCode")) {
            if (json.isNull("toLangCode")) {
                objProxy.setTargetLanguageValue(null);
            } else {
                objProxy.setTargetLanguageValue(json.getString("toLangCode"));
            }
        }
        if (json.has("toLangText")) {
            if (json.isNull("toLangText")) {
                objProxy.setBackTextValue(null);
            } else {
                objProxy.setBackTextValue(json.getString("toLangText"));
            }
        }
        if (json.has("fromText")) {
            if (json.isNull("fromText")) {
                objProxy.setFrontNoteValue(null);
            } else {
                objProxy.setFrontNoteValue(json.getString("fromText"));
            }
        }
        if (json.has("toText")) {
            if (json.isNull("toText")) {
                objProxy.setBackNoteValue(null);
            } else {
                objProxy.setBackNoteValue(json.getString("toText"));
            }
        }
        // The boolean columns are required, so an explicit JSON null is rejected; by this point
        // the object exists and the string fields above have already been written.
        if (json.has("isFavories")) {
            if (json.isNull("isFavories")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFavories' to null.");
            }
            objProxy.setLearnedValue(json.getBoolean("isFavories"));
        }
        if (json.has("mIsBackVisible")) {
            if (json.isNull("mIsBackVisible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mIsBackVisible' to null.");
            }
            objProxy.setFavoriteValue(json.getBoolean("mIsBackVisible"));
        }
        return (FlashCard)obj;
    }

    /**
     * Streams one JSON object into a fresh unmanaged FlashCard and then copies it into the realm,
     * so nothing reaches the realm until the whole object has parsed and the key check has passed.
     * Unknown keys are skipped. Unlike createOrUpdateFromJson this never looks up an existing row,
     * and the key must be present and non-null.
     */
    @TargetApi(11)
    public static FlashCard createFromJsonStream(final DataTransaction transaction, final JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Unmanaged holder; its fields are set through the proxy-interface cast below.
        final FlashCard obj = new FlashCard();
        final FlashCardProxyInterface objProxy = (FlashCardProxyInterface)obj;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // Every branch consumes exactly one value token, either by reading it or with
            // skipValue, so the reader stays positioned on the next name.
            if (!name.equals("createAtTimeStamp")) {
                if (name.equals("fromLangCode")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setSourceLanguageValue(reader.nextString());
                    } else {
                        // The null token is consumed before storing null, otherwise the next
                        // nextName call would find a value instead of a name.
                        reader.skipValue();
                        objProxy.setSourceLanguageValue(null);
                    }
                }
                else if (name.equals("fromLangText")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setFrontTextValue(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.setFrontTextValue(null);
                    }
                }
                else if (name.equals("toLangCode")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setTargetLanguageValue(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.setTargetLanguageValue(null);
                    }
                }
                else if (name.equals("toLangText")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setBackTextValue(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.setBackTextValue(null);
                    }
                }
                else if (name.equals("fromText")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setFrontNoteValue(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.setFrontNoteValue(null);
                    }
                }
                else if (name.equals("toText")) {
                    if (reader.peek() != JsonToken.NULL) {
                        objProxy.setBackNoteValue(reader.nextString());
                    } else {
                        reader.skipValue();
                        objProxy.setBackNoteValue(null);
                    }
                }
                else if (name.equals("isFavories")) {
                    // Consumes the null before throwing; the exception still ends parsing of the
                    // rest of the object.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'isFavories' to null.");
                    }
                    objProxy.setLearnedValue(reader.nextBoolean());
                }
                else if (name.equals("mIsBackVisible")) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        throw new IllegalArgumentException("Trying to set non-nullable field 'mIsBackVisible' to null.");
                    }
                    objProxy.setFavoriteValue(reader.nextBoolean());
                }
                else {
                    // Keys not in the schema, including owner, are skipped along with any nested
                    // value they carry.
                    reader.skipValue();
                }
            } else if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'createAtTimeStamp' to null.");
            }
            else {
                // Records that the key was seen; the check runs after endObject, so the key may
                // appear anywhere among the fields.
                objProxy.setTimestampValue(reader.nextLong());
                jsonHasPrimaryKey = true;
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'createAtTimeStamp'.");
        }
        // Hands the fully parsed card to copyToRealm, which returns the managed object.
        return transaction.copyToRealm(obj);
    }

    /**
     * Entry point for copying a FlashCard into this realm. Objects managed by a realm on another
     * thread are rejected, and ones managed by a realm at the same path are returned untouched.
     * With update true and a row matching the primary key, that row is wrapped and overwritten
     * through update; otherwise copy creates a new row.
     */
    public static FlashCard copyOrUpdate(final DataTransaction transaction, final FlashCard object, final boolean update, final Map<RealmModel, RealmObjectProxy> map) {
        // Only objects already bound to a realm are checked here; unmanaged objects go straight to
        // the cache and copy steps.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).getProxyState().getRealm$realm();
            if (otherRealm.threadId != transaction.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this realm file, so no copy is made.
            if (otherRealm.getPath().equals(transaction.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // map records source objects already handled in this pass, so the same source always maps
        // to the same managed object.
        final RealmObjectProxy cachedRealmObject = map.get(object);
        if (cachedRealmObject != null) {
            return (FlashCard)cachedRealmObject;
        }
        FlashCardModel realmObject = null;
        // Turns false when no row has the key, which routes the call to copy even though update
        // was requested.
        boolean canUpdate = update;
        if (update) {
            final Table table = transaction.getTable(FlashCard.class);
            final long pkColumnIndex = ((ColumnInfo2) transaction.getSchema().getColumnInfo(FlashCard.class)).createAtTimeStampIndex;
            final long rowIndex = table.findFirstLong(pkColumnIndex, ((FlashCardProxyInterface) object).getTimestampValue());
            if (rowIndex == -1L) {
                canUpdate = false;
            }
            else {
                try {
                    context.set(transaction, table.getUncheckedRow(rowIndex), transaction.getSchema().getColumnInfo(FlashCard.class), false, Collections.<String>emptyList());
                    realmObject = new FlashCardModel();
                    // Cached before update runs so repeated lookups of object in the same pass
                    // return this proxy.
                    map.put(object, realmObject);
                }
                finally {
                    context.clear();
                }
            }
        }
        return canUpdate ? update(transaction, realmObject, object, map) : copy(transaction, object, update, map);
    }

    /**
     * Creates a new row keyed by newObject's timestamp, then copies the eight other fields through
     * the proxy setters. The key is supplied at creation because setTimestampValue never writes
     * it.
     */
    public static FlashCard copy(final DataTransaction transaction, final FlashCard newObject, final boolean update, final Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlashCard)cachedRealmObject;
        }
        final FlashCard realmObject = transaction.createObject(FlashCard.class, ((FlashCardProxyInterface)newObject).getTimestampValue(), false, Collections.<String>emptyList());
        // Registered before the fields are filled so a repeated lookup of newObject within the
        // pass returns this same object.
        cache.put(newObject, (RealmObjectProxy)realmObject);
        ((FlashCardProxyInterface)realmObject).setSourceLanguageValue(((FlashCardProxyInterface)newObject).getSourceLanguageValue());
        ((FlashCardProxyInterface)realmObject).setFrontTextValue(((FlashCardProxyInterface)newObject).getFrontTextValue());
        ((FlashCardProxyInterface)realmObject).setTargetLanguageValue(((FlashCardProxyInterface)newObject).getTargetLanguageValue());
        ((FlashCardProxyInterface)realmObject).setBackTextValue(((FlashCardProxyInterface)newObject).getBackTextValue());
        ((FlashCardProxyInterface)realmObject).setFrontNoteValue(((FlashCardProxyInterface)newObject).getFrontNoteValue());
        ((FlashCardProxyInterface)realmObject).setBackNoteValue(((FlashCardProxyInterface)newObject).getBackNoteValue());
        ((FlashCardProxyInterface)realmObject).setLearnedValue(((FlashCardProxyInterface)newObject).isLearnedValue());
        ((FlashCardProxyInterface)realmObject).setFavoriteValue(((FlashCardProxyInterface)newObject).isFavoriteValue());
        return realmObject;
    }

    /**
     * Writes a card straight to the native table without building a proxy and returns its row
     * index. An object already managed in a realm at this path is not written again; its current
     * row index is returned. A key that already has a row is handed to
     * throwDuplicatePrimaryKeyException rather than reused; insertOrUpdate is the variant that
     * overwrites existing rows.
     */
    public static long insert(final DataTransaction transaction, final FlashCard object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(transaction.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        final Table table = transaction.getTable(FlashCard.class);
        final long tableNativePtr = table.getNativePtr();
        final ColumnInfo2 columnInfo = (ColumnInfo2) transaction.getSchema().getColumnInfo(FlashCard.class);
        final long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        Object primaryKeyValue = ((FlashCardProxyInterface) object).getTimestampValue();
        // nativeFindFirstInt returns -1 when no row holds this key, which leads to creating one.
        final long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FlashCardProxyInterface) object).getTimestampValue()) : -1L;
        long rowIndex2;
        if (rowIndex == -1L) {
            rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FlashCardProxyInterface) object).getTimestampValue());
        }
        else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            rowIndex2 = rowIndex;
        }
        // Maps the source object to its row index so the list form can skip it if it appears
        // again.
        cache.put(object, rowIndex2);
        final String fromLangCode = ((FlashCardProxyInterface)object).getSourceLanguageValue();
        // Null strings are skipped, so a new row keeps its column's initial value rather than
        // receiving an explicit null.
        if (fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex2, fromLangCode, false);
        }
        final String fromLangText = ((FlashCardProxyInterface)object).getFrontTextValue();
        if (fromLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex2, fromLangText, false);
        }
        final String toLangCode = ((FlashCardProxyInterface)object).getTargetLanguageValue();
        if (toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex2, toLangCode, false);
        }
        final String toLangText = ((FlashCardProxyInterface)object).getBackTextValue();
        if (toLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex2, toLangText, false);
        }
        final String fromText = ((FlashCardProxyInterface)object).getFrontNoteValue();
        if (fromText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex2, fromText, false);
        }
        final String toText = ((FlashCardProxyInterface)object).getBackNoteValue();
        if (toText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex2, toText, false);
        }
        // Booleans are primitive and always written; the trailing false on every native setter
        // marks these as non-default writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex2, ((FlashCardProxyInterface) object).isLearnedValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex2, ((FlashCardProxyInterface) object).isFavoriteValue(), false);
        return rowIndex2;
    }

    /**
     * Bulk form of insert: the table, its native pointer and column info are looked up once before
     * the loop. Objects already in cache, including ones repeated earlier in the same iterator,
     * are skipped; each remaining object gets the same key lookup, duplicate-key handling,
     * null-string skipping and boolean writes as insert.
     */
    public static void insertList(final DataTransaction transaction, final Iterator<? extends RealmModel> iterator, final Map<RealmModel, Long> cache) {
        final Table table = transaction.getTable(FlashCard.class);
        final long tableNativePtr = table.getNativePtr();
        final ColumnInfo2 columnInfo = (ColumnInfo2)transaction.getSchema().getColumnInfo(FlashCard.class);
        final long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        while (iterator.hasNext()) {
            final FlashCard object = (FlashCard)iterator.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(transaction.getPath())) {
                    // Already stored in this realm: only its existing row index is recorded,
                    // nothing is written.
                    cache.put((RealmModel)object, ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex());
                }
                else {
                    final FlashCardProxyInterface objProxy = (FlashCardProxyInterface)object;
                    Object primaryKeyValue = objProxy.getTimestampValue();
                    final long rowIndex = (primaryKeyValue != null) ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue()) : -1L;
                    long rowIndex2;
                    if (rowIndex == -1L) {
                        rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
                    }
                    else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        rowIndex2 = rowIndex;
                    }
                    cache.put((RealmModel)object, rowIndex2);
                    final String fromLangCode = objProxy.getSourceLanguageValue();
                    if (fromLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex2, fromLangCode, false);
                    }
                    final String fromLangText = objProxy.getFrontTextValue();
                    if (fromLangText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex2, fromLangText, false);
                    }
                    final String toLangCode = objProxy.getTargetLanguageValue();
                    if (toLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex2, toLangCode, false);
                    }
                    final String toLangText = objProxy.getBackTextValue();
                    if (toLangText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex2, toLangText, false);
                    }
                    final String fromText = objProxy.getFrontNoteValue();
                    if (fromText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex2, fromText, false);
                    }
                    final String toText = objProxy.getBackNoteValue();
                    if (toText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex2, toText, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex2, objProxy.isLearnedValue(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex2, objProxy.isFavoriteValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and fully overwritten. Null
     * strings are written as explicit nulls here, so stale values are cleared: if row 42 holds
     * fromText x and the object's fromText is null, nativeSetNull empties that cell.
     */
    public static long insertOrUpdate(final DataTransaction transaction, final FlashCard object, final Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(transaction.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        final Table table = transaction.getTable(FlashCard.class);
        final long tableNativePtr = table.getNativePtr();
        final ColumnInfo2 columnInfo = (ColumnInfo2) transaction.getSchema().getColumnInfo(FlashCard.class);
        final long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        long rowIndex = Long.valueOf(((FlashCardProxyInterface) object).getTimestampValue()) != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FlashCardProxyInterface) object).getTimestampValue()) : -1L;
        // Only a missing key creates a row; otherwise rowIndex already names the row to overwrite.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FlashCardProxyInterface) object).getTimestampValue());
        }
        cache.put(object, rowIndex);
        final String fromLangCode = ((FlashCardProxyInterface)object).getSourceLanguageValue();
        if (fromLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, fromLangCode, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
        }
        final String fromLangText = ((FlashCardProxyInterface)object).getFrontTextValue();
        if (fromLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, fromLangText, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, false);
        }
        final String toLangCode = ((FlashCardProxyInterface)object).getTargetLanguageValue();
        if (toLangCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, toLangCode, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
        }
        final String toLangText = ((FlashCardProxyInterface)object).getBackTextValue();
        if (toLangText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, toLangText, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, false);
        }
        final String fromText = ((FlashCardProxyInterface)object).getFrontNoteValue();
        if (fromText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, fromText, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromTextIndex, rowIndex, false);
        }
        final String toText = ((FlashCardProxyInterface)object).getBackNoteValue();
        if (toText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, toText, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toTextIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, ((FlashCardProxyInterface) object).isLearnedValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, ((FlashCardProxyInterface) object).isFavoriteValue(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the table and column lookups done once before the loop;
     * cached objects are skipped, so a card that appears twice in the iterator is written once.
     */
    public static void insertOrUpdateList(final DataTransaction transaction, final Iterator<? extends RealmModel> iterator, final Map<RealmModel, Long> cache) {
        final Table table = transaction.getTable(FlashCard.class);
        final long tableNativePtr = table.getNativePtr();
        final ColumnInfo2 columnInfo = (ColumnInfo2)transaction.getSchema().getColumnInfo(FlashCard.class);
        final long pkColumnIndex = columnInfo.createAtTimeStampIndex;
        while (iterator.hasNext()) {
            final FlashCard object = (FlashCard)iterator.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(transaction.getPath())) {
                    cache.put((RealmModel)object, ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex());
                }
                else {
                    final FlashCardProxyInterface objProxy = (FlashCardProxyInterface)object;
                    long rowIndex = Long.valueOf(objProxy.getTimestampValue()) != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objProxy.getTimestampValue()) : -1L;
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objProxy.getTimestampValue());
                    }
                    cache.put((RealmModel)object, rowIndex);
                    final String fromLangCode = objProxy.getSourceLanguageValue();
                    if (fromLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, fromLangCode, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fromLangCodeIndex, rowIndex, false);
                    }
                    final String fromLangText = objProxy.getFrontTextValue();
                    if (fromLangText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, fromLangText, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fromLangTextIndex, rowIndex, false);
                    }
                    final String toLangCode = objProxy.getTargetLanguageValue();
                    if (toLangCode != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, toLangCode, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.toLangCodeIndex, rowIndex, false);
                    }
                    final String toLangText = objProxy.getBackTextValue();
                    if (toLangText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, toLangText, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.toLangTextIndex, rowIndex, false);
                    }
                    final String fromText = objProxy.getFrontNoteValue();
                    if (fromText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.fromTextIndex, rowIndex, fromText, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fromTextIndex, rowIndex, false);
                    }
                    final String toText = objProxy.getBackNoteValue();
                    if (toText != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.toTextIndex, rowIndex, toText, false);
                    }
                    else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.toTextIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriesIndex, rowIndex, objProxy.isLearnedValue(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mIsBackVisibleIndex, rowIndex, objProxy.isFavoriteValue(), false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged FlashCard holding this card's values for use outside the realm. A depth
     * beyond maxDepth or a null input gives null. cache maps each managed object to its copy and
     * the shallowest depth it was built at: a request at that depth or deeper reuses the copy, a
     * shallower one refills it and lowers minDepth. Example: cached at minDepth 2, a call at depth
     * 3 returns the cached copy, while a call at depth 1 overwrites its fields and sets minDepth
     * to 1.
     */
    public static FlashCard createDetachedCopy(final FlashCard realmObject, final int currentDepth, final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FlashCard unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FlashCard();
            // Cached before the fields are copied, with the current depth recorded as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel)unmanagedObject));
        }
        else {
            if (currentDepth >= cachedObject.minDepth) {
                return (FlashCard)cachedObject.object;
            }
            unmanagedObject = (FlashCard)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((FlashCardProxyInterface)unmanagedObject).setTimestampValue(((FlashCardProxyInterface)realmObject).getTimestampValue());
        ((FlashCardProxyInterface)unmanagedObject).setSourceLanguageValue(((FlashCardProxyInterface)realmObject).getSourceLanguageValue());
        ((FlashCardProxyInterface)unmanagedObject).setFrontTextValue(((FlashCardProxyInterface)realmObject).getFrontTextValue());
        ((FlashCardProxyInterface)unmanagedObject).setTargetLanguageValue(((FlashCardProxyInterface)realmObject).getTargetLanguageValue());
        ((FlashCardProxyInterface)unmanagedObject).setBackTextValue(((FlashCardProxyInterface)realmObject).getBackTextValue());
        ((FlashCardProxyInterface)unmanagedObject).setFrontNoteValue(((FlashCardProxyInterface)realmObject).getFrontNoteValue());
        ((FlashCardProxyInterface)unmanagedObject).setBackNoteValue(((FlashCardProxyInterface)realmObject).getBackNoteValue());
        ((FlashCardProxyInterface)unmanagedObject).setLearnedValue(((FlashCardProxyInterface)realmObject).isLearnedValue());
        ((FlashCardProxyInterface)unmanagedObject).setFavoriteValue(((FlashCardProxyInterface)realmObject).isFavoriteValue());
        return unmanagedObject;
    }

    /**
     * Copies every column except the primary key from newObject into the managed realmObject
     * through its setters, so the row keeps its existing key.
     */
    static FlashCard update(final DataTransaction transaction, final FlashCard realmObject, final FlashCard newObject, final Map<RealmModel, RealmObjectProxy> cache) {
        ((FlashCardProxyInterface)realmObject).setSourceLanguageValue(((FlashCardProxyInterface)newObject).getSourceLanguageValue());
        ((FlashCardProxyInterface)realmObject).setFrontTextValue(((FlashCardProxyInterface)newObject).getFrontTextValue());
        ((FlashCardProxyInterface)realmObject).setTargetLanguageValue(((FlashCardProxyInterface)newObject).getTargetLanguageValue());
        ((FlashCardProxyInterface)realmObject).setBackTextValue(((FlashCardProxyInterface)newObject).getBackTextValue());
        ((FlashCardProxyInterface)realmObject).setFrontNoteValue(((FlashCardProxyInterface)newObject).getFrontNoteValue());
        ((FlashCardProxyInterface)realmObject).setBackNoteValue(((FlashCardProxyInterface)newObject).getBackNoteValue());
        ((FlashCardProxyInterface)realmObject).setLearnedValue(((FlashCardProxyInterface)newObject).isLearnedValue());
        ((FlashCardProxyInterface)realmObject).setFavoriteValue(((FlashCardProxyInterface)newObject).isFavoriteValue());
        return realmObject;
    }

    /**
     * Renders each column as {name:value} inside FlashCardModel = proxy[...], using column names
     * rather than accessor names, e.g. FlashCardModel =
     * proxy[{createAtTimeStamp:42},{fromLangCode:null},...]. An invalid object yields Invalid
     * object instead, so no getter runs against an unusable row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("FlashCardModel = proxy[");
        stringBuilder.append("{createAtTimeStamp:");
        stringBuilder.append(this.getTimestampValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLangCode:");
        // Null strings print as the literal null; each non-null getter runs twice, once for the
        // test and once for the value.
        stringBuilder.append(this.getSourceLanguageValue() != null ? this.getSourceLanguageValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromLangText:");
        stringBuilder.append(this.getFrontTextValue() != null ? this.getFrontTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toLangCode:");
        stringBuilder.append(this.getTargetLanguageValue() != null ? this.getTargetLanguageValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toLangText:");
        stringBuilder.append(this.getBackTextValue() != null ? this.getBackTextValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromText:");
        stringBuilder.append(this.getFrontNoteValue() != null ? this.getFrontNoteValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toText:");
        stringBuilder.append(this.getBackNoteValue() != null ? this.getBackNoteValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavories:");
        stringBuilder.append(this.isLearnedValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mIsBackVisible:");
        stringBuilder.append(this.isFavoriteValue());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    /**
     * Combines realm path, table name and row index, the same three facts equals compares, so
     * equal proxies hash alike. A null path or table name contributes 0, and the long index is
     * folded by xoring its high and low 32 bits before the int cast; for index 5 that term is 5.
     */
    @Override
    public int hashCode() {
        final String path = this.proxyState.getRealm$realm().getPath();
        final String tableName = this.proxyState.getRow$realm().getTable().getName();
        final long objKey = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int)(objKey ^ objKey >>> 32);
        return result;
    }

    /**
     * Two proxies are equal when they are exactly this class and point at the same row index in
     * the same table of a realm at the same path. Field values are not compared, so two rows with
     * identical content at different indices are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final FlashCardModel aFlashCardModel = (FlashCardModel)o;
        final String path = this.proxyState.getRealm$realm().getPath();
        final String otherPath = aFlashCardModel.proxyState.getRealm$realm().getPath();
        // A null path matches only another null path; table names below follow the same rule.
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        }
        else if (otherPath != null) {
            return false;
        }
        final String tableName = this.proxyState.getRow$realm().getTable().getName();
        final String otherTableName = aFlashCardModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        }
        else if (otherTableName != null) {
            return false;
        }
        return this.proxyState.getRow$realm().getIndex() == aFlashCardModel.proxyState.getRow$realm().getIndex();
    }

    /**
     * Returns the same name used by ModelName.className, createSchemaInfo and the ColumnInfo2
     * lookup.
     */
    public static String getTableName()
    {return "FlashCardModel";
    }

    /**
     * Exposes the model name as a compile-time constant.
     */
    public static final class ModelName{
        public static final String className = "FlashCardModel";

    }
    /**
     * Column indices for the nine persisted columns, looked up by name once per schema and read by
     * every accessor through the columnInfo field. The copy constructor and copyColumnInfo let the
     * base class duplicate it; a new column field must be added to both the name lookup and
     * copyColumnInfo or copies will carry a stale index.
     */
    public static final class ColumnInfo2 extends ColumnInfo
    {
        long createAtTimeStampIndex;
        long fromLangCodeIndex;
        long fromLangTextIndex;
        long toLangCodeIndex;
        long toLangTextIndex;
        long fromTextIndex;
        long toTextIndex;
        long isFavoriesIndex;
        long mIsBackVisibleIndex;
        /**
         * super(9) sizes the base for nine column entries, one per addColumnDetails call below;
         * each call returns the index the column name has in the FlashCardModel object schema.
         */
        ColumnInfo2(final OsSchemaInfo schemaInfo)
        {super(9);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FlashCardModel");
            this.createAtTimeStampIndex = this.addColumnDetails("createAtTimeStamp", "createAtTimeStamp", objectSchemaInfo);
            this.fromLangCodeIndex = this.addColumnDetails("fromLangCode", "fromLangCode", objectSchemaInfo);
            this.fromLangTextIndex = this.addColumnDetails("fromLangText", "fromLangText", objectSchemaInfo);
            this.toLangCodeIndex = this.addColumnDetails("toLangCode", "toLangCode", objectSchemaInfo);
            this.toLangTextIndex = this.addColumnDetails("toLangText", "toLangText", objectSchemaInfo);
            this.fromTextIndex = this.addColumnDetails("fromText", "fromText", objectSchemaInfo);
            this.toTextIndex = this.addColumnDetails("toText", "toText", objectSchemaInfo);
            this.isFavoriesIndex = this.addColumnDetails("isFavories", "isFavories", objectSchemaInfo);
            this.mIsBackVisibleIndex = this.addColumnDetails("mIsBackVisible", "mIsBackVisible", objectSchemaInfo);
            // Records the owner backlink from SubjectModel.flashCardList; it has no index field
            // because it is computed, not stored.
            addLinkedColumnDetails(schemaInfo, "owner", "SubjectModel", "flashCardList");
        }

        /**
         * Starts from the base-class copy of src, then copies this class's index fields so the new
         * instance matches src.
         */
        ColumnInfo2(final ColumnInfo src, final boolean mutable)
        {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        /**
         * Called by the base class to clone itself; mutable is passed through unchanged.
         */
        @Override
        protected final ColumnInfo copy(final boolean mutable)
        {
            return new ColumnInfo2(this, mutable);
        }

        /**
         * Both arguments must be ColumnInfo2, or the casts throw ClassCastException; only the nine
         * index fields are copied here.
         */
        @Override
        protected final void copyColumnInfo(final ColumnInfo rawSrc, final ColumnInfo rawDst)
        {

            final ColumnInfo2 src = (ColumnInfo2)rawSrc;
            final ColumnInfo2 dst = (ColumnInfo2)rawDst;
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
}
