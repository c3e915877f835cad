package cn.norriza.driver.service.upload;

import android.content.res.Resources;

import cn.norriza.driver.R;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.domain.City;
import cn.norriza.driver.domain.County;
import cn.norriza.driver.domain.Province;
import cn.norriza.driver.func.UploadCompletionHandler;
import cn.norriza.driver.func.UploadErrorHandler;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.service.RegionRepository;
import cn.norriza.driver.util.FileUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads the three registration photos to OSS in parallel, then submits the registration update
 * over the HTTP API. It also lazily loads the province, city and county tree from a bundled XML
 * resource. uploadPhotos wires three deferred uploads, one per photo, into combineLatest; once all
 * three succeed, the update request is made. Errors and completion are mapped by their own
 * handlers, and results are delivered on the main thread. Each upload stores its generated object
 * name in a key field, and subclasses supply buildRegUpdateForm.
 */
public abstract class RegistrationRepository implements RegionRepository {
    @Inject
    App app;
    @Inject
    Api api;

    /**
     * Set from io threads by uploadPhoto; each upload overwrites the previous name for that photo.
     */
    protected String portraitKey;
    protected String idCardKey;
    protected String licenseKey;
    /**
     * Cache for getProvinces; it stays null until a parse succeeds.
     */
    protected List<Province> provinces;

    public RegistrationRepository() {
        // Fills app and api from the application component, so both are set before any method
        // runs.
        App.component.inject(this);
    }

    @Override
    public Observable<Response<ResponseBody>> uploadPhotos(List<String> availableList) {
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(AppConfig.leanCloudAppId, AppConfig.leanCloudAppKey);
        // A new client is built on every call, bound to the configured endpoint.
        OSS baseOss = new OSSClient(app, AppConfig.ossEndpoint, credentialProvider);

        // Nothing uploads until subscription. Each source subscribes on its own io worker, so the
        // three puts run concurrently on the shared client. combineLatest waits for one value from
        // each source, so the update goes out only after all three puts report true. If any put
        // fails, the error goes to UploadErrorHandler instead and submitRegUpdate is not called.
        return Observable.combineLatest(
                Observable.create(PortraitUploadSubscribe.create(this, baseOss)).subscribeOn(Schedulers.io()),
                Observable.create(IdCardUploadSubscribe.create(this, baseOss)).subscribeOn(Schedulers.io()),
                Observable.create(LicenseUploadSubscribe.create(this, baseOss)).subscribeOn(Schedulers.io()),
                AllSucceededCombiner.getInstance())
                .observeOn(Schedulers.io())
                .flatMap(UpdateFlatMapper.create(this, availableList), new UploadErrorHandler(), new UploadCompletionHandler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Photo-specific entry points used by the OnSubscribe classes; each one delegates to
     * uploadPhoto with its tag.
     */
    void uploadPortrait(OSS baseOss, Subscriber subscriber) {
        uploadPhoto("portrait", baseOss, subscriber);
    }

    void uploadIdCard(OSS baseOss, Subscriber subscriber) {
        uploadPhoto("idCard", baseOss, subscriber);
    }

    void uploadLicense(OSS baseOss, Subscriber subscriber) {
        uploadPhoto("license", baseOss, subscriber);
    }

    /**
     * Builds the form from the chosen list and sends it as a JSON body through the API.
     */
    Observable<Response<ResponseBody>> submitRegUpdate(List availableList, Boolean allUploaded) {
        return api.putRegUpdate(VisitorRegistrar.toJsonBody(buildRegUpdateForm(availableList)));
    }

    /**
     * Chooses the bucket, the object path and the local file by tag, generating a fresh object
     * name on each call. The portrait goes to the app bucket under customer/header/, the other two
     * to the customer bucket under customer/. The put blocks, so it runs on the calling thread,
     * which uploadPhotos makes an io thread.
     */
    public void uploadPhoto(String photo, OSS baseOss, Subscriber<? super Boolean> subscriber) {
        PutObjectRequest put = null;
        switch (photo) {
            case "portrait":
                portraitKey = FileUtils.generateFileName("p");

                put = new PutObjectRequest(AppConfig.appName,
                        "customer/header/" + portraitKey,
                        App.registerForm.portraitPhotoPath);

                break;
            case "idCard":

                idCardKey = FileUtils.generateFileName("i");

                put = new PutObjectRequest(AppConfig.customerAppName,
                        "customer/" + idCardKey,
                        App.registerForm.idCardPhotoPath);

                break;
            case "license":

                licenseKey = FileUtils.generateFileName("l");

                put = new PutObjectRequest(AppConfig.customerAppName,
                        "customer/" + licenseKey,
                        App.registerForm.driverLicensePhotoPath);

                break;
        }


        // On success it emits one true and then completes; on failure it emits only the error.
        // Each source therefore gives combineLatest at most one value.
        try {
            baseOss.putObject(put);
            subscriber.onNext(true);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    public List<Province> getProvinces() {
        // Parses on the first call only. A failed parse is logged and null is returned, and the
        // next call tries again.
        if (provinces == null)
            try {
                provinces = parseProvinceXml();

            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        return provinces;
    }

    /**
     * Builds the nested list from the raw city resource: each province element gets a fresh city
     * list, each city a fresh county list, and each area element becomes a County in the current
     * list. The name and postcode attributes fill name and id. Lists are attached on the closing
     * tags, so a province enters the result only when its end tag is reached. For example,
     * province A holding city B with areas C and D yields [A{citys=[B{countys=[C, D]}]}].
     */
    public List<Province> parseProvinceXml() throws IOException, XmlPullParserException {

        List<Province> result = null;
        Province province = null;
        List<City> citys = null;
        City city = null;
        List<County> countys = null;

        Resources resources = app.getResources();
        InputStream inStream = resources.openRawResource(R.raw.city);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(inStream, "utf-8");

        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // The result list is created on START_DOCUMENT, before any END_TAG adds to it.
                    result = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("province".equals(nodeName)) {
                        province = new Province();
                        citys = new ArrayList<>();
                        int count = parser.getAttributeCount();
                        for (int index = 0; index < count; index++) {
                            String attrName = parser.getAttributeName(index);
                            String attrValue = parser.getAttributeValue(index);
                            if ("name".equals(attrName)) {
                                province.name = attrValue;
                            }
                            if ("postcode".equals(attrName)) {
                                province.id = attrValue;
                            }
                        }
                    }

                    if ("city".equals(nodeName)) {
                        city = new City();
                        countys = new ArrayList<>();
                        int count = parser.getAttributeCount();
                        for (int index = 0; index < count; index++) {
                            String attrName = parser.getAttributeName(index);
                            String attrValue = parser.getAttributeValue(index);
                            if ("name".equals(attrName)) {
                                city.name = attrValue;
                            }
                            if ("postcode".equals(attrName)) {
                                city.id = attrValue;
                            }
                        }
                    }

                    if ("area".equals(nodeName)) {
                        County county = new County();
                        int count = parser.getAttributeCount();
                        for (int index = 0; index < count; index++) {
                            String attrName = parser.getAttributeName(index);
                            String attrValue = parser.getAttributeValue(index);
                            if ("name".equals(attrName)) {
                                county.name = attrValue;
                            }
                            if ("postcode".equals(attrName)) {
                                county.id = attrValue;
                            }
                        }
                        countys.add(county);
                    }

                    break;
                case XmlPullParser.END_TAG:
                    // Closing a city attaches its counties and adds it to the current province's
                    // list. Closing a province attaches its cities and adds it to the result.
                    if ("city".equals(parser.getName())) {
                        city.countys = countys;
                        citys.add(city);
                    }
                    if ("province".equals(parser.getName())) {
                        province.citys = citys;
                        result.add(province);
                    }

                    break;
            }
            eventType = parser.next();
        }
        inStream.close();
        return result;
    }

}
