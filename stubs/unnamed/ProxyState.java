// Stand-in for Realm's ProxyState: what a managed object is bound to (store, row, column info)
// and whether it is still being built. While it is being built, the model constructor's setters
// write only if default values are accepted. FlashCardModel names the same members otherwise:
// setRow, initialize, isManaged (being built) and isLoaded (defaults accepted).
package unnamed;

import java.util.List;

public final class ProxyState<E> {
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;

    public ProxyState(E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public void setRow(Row row) {
        setRow$realm(row);
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public boolean acceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
    }

    public void setDepth(int depth) {
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public boolean isManaged() {
        return isUnderConstruction();
    }

    public boolean isLoaded() {
        return getAcceptDefaultValue$realm();
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    public void initialize() {
        setConstructionFinished();
    }
}
