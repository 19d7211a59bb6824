/*
 * Holds three Mintegral identifiers, all set once in the constructor. Every wrapper shown reads
 * the ad unit ID. The application ID and API key are read by the interstitial wrapper.
 */
package unnamed;

public class MobvistaAdParams {
    private String adUnitId;
    private String applicationId;
    private String apiKey;

    public MobvistaAdParams(String adUnitId, String applicationId, String apiKey){
        this.adUnitId=adUnitId;
        this.applicationId=applicationId;
        this.apiKey=apiKey;
    }

    public String getAdUnitId(){
        return adUnitId;
    }

    public String getApplicationId(){
        return applicationId;
    }

    public String getApiKey(){
        return apiKey;
    }
}
