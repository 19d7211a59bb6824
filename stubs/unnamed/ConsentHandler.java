// Stand-in for the AdinCube SDK's consent handler: ask shows a plain accept/decline dialog when no answer
// is stored yet, edit shows it always; answers go to the ConsentStore.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.Map;

public class ConsentHandler {
    final ConsentStore store;
    final ConsentSettings settings;
    Dialog dialog;

    public ConsentHandler(ConsentRepository repository, ConsentStore store, ConsentSettings settings) {
        this.store = store;
        this.settings = settings;
    }

    public void ask(Activity activity) {
        if (settings.consentRequired && store.accepted == null) {
            showDialog(activity);
        }
    }

    public void edit(Activity activity) {
        showDialog(activity);
    }

    private void showDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Ads and your data")
                .setMessage("Allow personalised ads?")
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        store.accepted = true;
                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        store.accepted = false;
                    }
                })
                .create();
        dialog.show();
    }

    public boolean setVendorAccepted(String vendorId) {
        store.vendors.put(vendorId, true);
        return true;
    }

    public boolean setConsentAccepted(ConsentModel.Group.Entry entry) {
        if (entry == null) {
            return false;
        }
        store.entries.put(entry.id, true);
        return true;
    }

    /**
     * The stored answers: "accepted", "declined" or "unknown", then the accepted entries and vendors.
     */
    public String getConsent() {
        StringBuilder consent = new StringBuilder(store.accepted == null ? "unknown" : store.accepted ? "accepted" : "declined");
        appendAccepted(consent, store.entries);
        appendAccepted(consent, store.vendors);
        return consent.toString();
    }

    private static void appendAccepted(StringBuilder consent, Map<String, Boolean> answers) {
        for (Map.Entry<String, Boolean> answer : answers.entrySet()) {
            if (answer.getValue()) {
                consent.append(';').append(answer.getKey());
            }
        }
    }
}
