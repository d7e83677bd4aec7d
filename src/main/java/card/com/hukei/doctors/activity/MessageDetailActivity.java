package card.com.hukei.doctors.activity;

/**
 * One guideline or regulation, fetched by the "id" it is started with; shown as an article is.
 */
public class MessageDetailActivity extends HealthyDetailActivity {
    @Override
    protected String getTitleText() {
        return "指南法规";
    }

    @Override
    protected String getInfoPath() {
        return "standard/info";
    }
}
