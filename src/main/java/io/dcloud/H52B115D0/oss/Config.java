package io.dcloud.H52B115D0.oss;

import io.dcloud.H52B115D0.util.Constant;

/**
 * Where uploads go: the OSS service and its STS credential address come from the school server
 * setting (Constant.kBase_url); object key prefixes and the public url prefixes of the uploaded
 * files. On an endpoint that is no OSS domain the SDK addresses an object by its key alone (an
 * endpoint it takes for an IP address gets the path "//key" and the Host header OSS_HOST).
 */
public class Config {
    /** OSS endpoint */
    public static final String OSS_ENDPOINT = Constant.kBase_url;
    /** Host header of the requests to an endpoint given by IP address (host:port) */
    public static final String OSS_HOST = OSS_ENDPOINT.replaceFirst("^\\w+://", "");
    /** answers temporary OSS credentials (AccessKeyId, AccessKeySecret, SecurityToken, Expiration) */
    public static final String STS_SERVER_URL = Constant.kBase_url + "/sts/getsts";

    /** key prefix of the app's uploads */
    public static final String BASE_FILE_PATH = "xft/upload/";
    /** key prefix of the pictures taken for a page */
    public static final String BASE_FILE_PATH_CAMERA_PICTURE = "xft/cameraPicture/";
    /** the page's own folder for its camera pictures ("" or "name/"), set when it opens the camera */
    public static String BASE_FILE_PATH_CAMERA_PICTURE_PATH_FILE = "";

    /** public url of an object under BASE_FILE_PATH, less the file name */
    public static final String OSS_FILE_PATH = OSS_ENDPOINT + "/" + BASE_FILE_PATH;
    /** public url of an object under BASE_FILE_PATH_CAMERA_PICTURE, less the file name */
    public static final String OSS_FILE_PATH_CAMERA_PICTURE = OSS_ENDPOINT + "/" + BASE_FILE_PATH_CAMERA_PICTURE;
}
