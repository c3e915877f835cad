/*
 * Uploads the registration photos as an Rx stream of HTTP responses, builds the update form from
 * the chosen list, and supplies the province tree.
 */
package cn.norriza.driver.service;

import cn.norriza.driver.domain.Province;
import cn.norriza.driver.domain.RegUpdateForm;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public interface RegionRepository {
    Observable<Response<ResponseBody>> uploadPhotos(List<String> availableList);

    RegUpdateForm buildRegUpdateForm(List<String> availableList);

    List<Province> getProvinces();
}
