/*
 * Copies the registration data held in the static App.registerForm into a RegUpdateForm. Dates are
 * formatted as yyyy-MM-dd, upload keys inherited from RegistrationRepository become storage paths,
 * and stored list positions are resolved into values. Those positions index into availableList and
 * the inherited provinces list, so each must be in range or get throws IndexOutOfBoundsException.
 */
package cn.norriza.driver.service.support;

import cn.norriza.driver.app.App;
import cn.norriza.driver.domain.Province;
import cn.norriza.driver.domain.RegUpdateForm;
import cn.norriza.driver.service.upload.RegistrationRepository;

import java.text.SimpleDateFormat;
import java.util.List;

public class RegUpdateFormBuilder extends RegistrationRepository {
    @Override
    public RegUpdateForm buildRegUpdateForm(List<String> availableList) {
        RegUpdateForm regUpdateForm = new RegUpdateForm();
        regUpdateForm.name = App.registerForm.name;
        regUpdateForm.birthday = new SimpleDateFormat("yyyy-MM-dd").format(App.registerForm.birthday);
        // Keys become paths by prefixing; a portraitKey of "abc.jpg" yields
        // "customer/header/abc.jpg".
        regUpdateForm.headImgUrl = "customer/header/" + portraitKey;
        regUpdateForm.idCardPermanent = App.registerForm.idCardPermanent;
        regUpdateForm.idCardNo = App.registerForm.idCardNo;
        // The expiry date is formatted only for non-permanent ID cards; otherwise it keeps the
        // form's default.
        if (!App.registerForm.idCardPermanent) {
            regUpdateForm.idCardExpDate = new SimpleDateFormat("yyyy-MM-dd").format(App.registerForm.idCardExpDate);
        }
        regUpdateForm.idCardUrl = "customer/" + idCardKey;
        regUpdateForm.driverLicenseNo = App.registerForm.driverLicenseNo;
        regUpdateForm.licenseClass = "B2";
        regUpdateForm.licenseIssueDate = new SimpleDateFormat("yyyy-MM-dd").format(App.registerForm.licenseIssueDate);
        regUpdateForm.licenseValidDate = new SimpleDateFormat("yyyy-MM-dd").format(App.registerForm.licenseValidDate);
        // The position selects an entry; with availableList ["A", "B"] and availablePos 1 the
        // period is "B".
        regUpdateForm.licenseValidityPeriod = availableList.get(App.registerForm.availablePos);
        Province province = provinces.get(App.registerForm.provincePos);
        regUpdateForm.seatLicensingProvince = province.name;
        // cityPos indexes the chosen province's own city list, so it is relative to provincePos.
        regUpdateForm.seatLicensingCity = province.citys.get(App.registerForm.cityPos).name;
        regUpdateForm.driverLicenseUrl = "customer/" + licenseKey;
        return regUpdateForm;
    }
}
