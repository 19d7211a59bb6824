// Stand-in for the Smaato SDK's user targeting (renamed into unnamed as UserTargetingData): keeps what it is given.
package unnamed;

public class UserTargetingData {

    public enum TargetingGender {
        MALE, FEMALE
    }

    private int age;
    private TargetingGender gender;
    private String city;
    private String region;
    private boolean forChildren;
    private double latitude;
    private double longitude;
    private String keywords;
    private String searchQueries;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(TargetingGender gender) {
        this.gender = gender;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setForChildren(boolean forChildren) {
        this.forChildren = forChildren;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSearchQueries(String searchQueries) {
        this.searchQueries = searchQueries;
    }
}
