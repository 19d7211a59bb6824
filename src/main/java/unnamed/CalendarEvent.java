/*
 * Holds one calendar event's fields, which the constructor reads once from a JSON object and which
 * are afterwards exposed through plain getters and setters that do no checking. The nested
 * recurrence object is kept whole, and only its frequency value is copied out into its own field.
 */
package unnamed;

import com.smaato.soma.CrashReportTemplate;

import org.json.JSONObject;

public class CalendarEvent {

    private String id;
    private String summary;
    private String description;
    private String start;
    private String end;
    private JSONObject recurrence;
    /**
     * Copied out of the recurrence object during construction. It stays null when the JSON has no
     * recurrence object, and a later setRecurrence call does not update it.
     */
    private String frequency;
    private String location;
    private String status;
    private String exceptionDates;

    public CalendarEvent(final JSONObject json) {
        // The field reads run in process() of an anonymous CrashReportTemplate started by
        // execute(). optString gives an empty string for a missing key, so those fields become ""
        // rather than null; for example, JSON without "location" yields a location of "".
        new CrashReportTemplate<Void>() {
            @Override
            public Void process() throws Exception {
                id = json.optString("id");
                summary = json.optString("summary");
                description = json.optString("description");
                start = json.optString("start");
                end = json.optString("end");
                // optJSONObject returns null when the key is absent or its value is not an object,
                // which is why frequency is read only behind the null check.
                recurrence = json.optJSONObject("recurrence");
                if(recurrence != null) {
                    frequency = recurrence.optString("frequency");
                }
                location = json.optString("location");
                status = json.optString("status");
                exceptionDates = json.optString("exceptionDates");
                return null;
            }
        }.execute();

    }

    public final String getId(){return id;}
    public final void setId(final String id){this.id=id;}

    public final String getSummary(){return summary;}
    public final void setSummary(final String summary){this.summary=summary;}

    public final String getDescription(){return description;}
    public final void setDescription(final String description){this.description=description;}

    public final String getStart(){return start;}
    public final void setStart(final String start){this.start=start;}

    public final String getEnd(){return end;}
    public final void setEnd(final String end){this.end=end;}

    public final JSONObject getRecurrence(){return recurrence;}
    public final void setRecurrence(final JSONObject value){this.recurrence=value;}

    public final String getFrequency(){return frequency;}
    public final void setFrequency(final String frequency){this.frequency=frequency;}


    public final String getLocation(){return location;}
    public final void setLocation(final String location){this.location=location;}

    public final String getStatus(){return status;}
    public final void setStatus(final String status){this.status=status;}

    public final String getExceptionDates(){return exceptionDates;}
    public final void setExceptionDates(final String exceptionDates){this.exceptionDates=exceptionDates;}




}
