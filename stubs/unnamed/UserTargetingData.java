// Stand-in for the Smaato SDK's user targeting (renamed into unnamed as UserTargetingData): takes what it is given
// and keeps nothing.
package unnamed;

public class UserTargetingData {

    public enum TargetingGender {
        MALE, FEMALE
    }

    public void setAge(int age) {
    }

    public void setGender(TargetingGender gender) {
    }

    public void setCity(String city) {
    }

    public void setRegion(String region) {
    }

    public void setForChildren(boolean forChildren) {
    }

    public void setLatitude(double latitude) {
    }

    public void setLongitude(double longitude) {
    }

    public void setKeywords(String keywords) {
    }

    public void setSearchQueries(String searchQueries) {
    }
}
