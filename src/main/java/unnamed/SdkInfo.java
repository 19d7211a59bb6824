/*
 * Holds one SDK's description and settings in public mutable fields; the constructor fills only
 * name and version, leaving every array and list null and the entry disabled.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public class SdkInfo {
	
	public String name;
	
	public String version;
	
	public String[] classNames;
	
	public String sdkName;
	
	public ArrayList<Pair<String, String>> metadata;
	
	public String[] requiredPermissions;
	
	public String [] excludedPackages;
	
	public boolean enabled;
	
	public SdkInfo(String name, String version) {
		this.name = name;
		this.version = version;
		classNames = null;
		sdkName = null;
		metadata = null;
		requiredPermissions = null;
		excludedPackages = null;
		// Each new entry starts disabled until a caller sets this field to true.
		enabled = false;
	}

}
