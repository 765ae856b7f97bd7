package in.kpis.zoopapp.bean;

/**
 * Reply of the credential list call. It is only stored back as JSON, so no member is read here.
 */
public class CredentialsBean {

}
