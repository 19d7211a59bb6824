// Stand-in for the module mediator that Realm's annotation processor generates for an app: it
// joins each stored model to its proxy (Card -> HistoryModelProxy, HistoryItem ->
// ItemMessageRealmProxy, FlashCard -> FlashCardModel) and calls the proxies' static code.
package unnamed;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class RealmModuleMediator {
    static final List<Class<? extends RealmModel>> MODEL_CLASSES = Arrays.<Class<? extends RealmModel>>asList(
            Card.class, HistoryItem.class, FlashCard.class);

    private RealmModuleMediator() {
    }

    /** The stored model a class is, or extends (a proxy class gives its model); null if none. */
    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClassOf(Class<?> clazz) {
        // Every superclass is checked here, whereas Realm's generated mediator compares the class
        // itself or, for a proxy object, only its direct superclass.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (MODEL_CLASSES.contains(c)) {
                return (Class<? extends RealmModel>) c;
            }
        }
        return null;
    }

    private static Class<? extends RealmModel> checkedModelClassOf(Class<?> clazz) {
        Class<? extends RealmModel> model = modelClassOf(clazz);
        if (model == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return model;
    }

    static OsObjectSchemaInfo getExpectedObjectSchemaInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> model = checkedModelClassOf(clazz);
        if (model == Card.class) {
            return HistoryModelProxy.getExpectedObjectSchemaInfo();
        }
        if (model == HistoryItem.class) {
            return ItemMessageRealmProxy.getExpectedObjectSchemaInfo();
        }
        return FlashCardModel.getSchemaInfo();
    }

    static ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        Class<? extends RealmModel> model = checkedModelClassOf(clazz);
        if (model == Card.class) {
            return HistoryModelProxy.createColumnInfo(schemaInfo);
        }
        if (model == HistoryItem.class) {
            return ItemMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        return FlashCardModel.createColumnInfo(schemaInfo);
    }

    /** A new proxy; it binds to the row set in BaseRealm.objectContext. */
    static RealmModel newInstance(Class<? extends RealmModel> clazz) {
        // Realm's generated newInstance takes the row, column info and default-value flag and sets
        // BaseRealm.objectContext itself; this stub takes only the class and relies on
        // DataTransaction.newProxy having set that context first.
        Class<? extends RealmModel> model = checkedModelClassOf(clazz);
        if (model == Card.class) {
            return new HistoryModelProxy();
        }
        if (model == HistoryItem.class) {
            return new ItemMessageRealmProxy();
        }
        return new FlashCardModel();
    }

    static void insert(DataTransaction realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class<? extends RealmModel> model = checkedModelClassOf(object.getClass());
        if (model == Card.class) {
            HistoryModelProxy.insert(realm, (Card) object, cache);
        } else if (model == HistoryItem.class) {
            ItemMessageRealmProxy.insert(realm, (HistoryItem) object, cache);
        } else {
            FlashCardModel.insert(realm, (FlashCard) object, cache);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(DataTransaction realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Class<? extends RealmModel> model = checkedModelClassOf(object.getClass());
        if (model == Card.class) {
            return (E) HistoryModelProxy.copyOrUpdate(realm, (Card) object, update, cache);
        }
        if (model == HistoryItem.class) {
            return (E) ItemMessageRealmProxy.copyOrUpdate(realm, (HistoryItem) object, update, cache);
        }
        return (E) FlashCardModel.copyOrUpdate(realm, (FlashCard) object, update, cache);
    }
}
