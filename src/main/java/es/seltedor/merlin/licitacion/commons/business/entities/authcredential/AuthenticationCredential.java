/*
 * Holds one user's authentication credential within an auth domain as a plain persistent entity.
 * It records the credential's type and stored value, a validity window, a status with the date it
 * last changed, a retry counter, the date and source of the last successful and failed attempts,
 * and validation token and secret question data. All three constructors fill the same defaults
 * before applying their arguments. The persistence layer reads the identity through getPrimaryKey,
 * and toString renders a one-line debug view. The class only stores values, so any rules on
 * status, retries or validity belong to its callers.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.authcredential;

import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.persistance.PersistentObject;

public class AuthenticationCredential implements PersistentObject
{
  /**
   * Identity used as the persistence key. It stays null until it is passed to the second
   * constructor or to setOid.
   */
  private Long oid;
  private java.util.Date creationDate;
  private String authDomain;
  private String userId;
  private CredentialTypeEnum credentialType;
  private String credentialValue;
  private java.util.Date validFrom;
  private java.util.Date validUpTo;
  private CredentialStatusEnum credentialStatus;
  private java.util.Date lastStatusChangeDate;
  /**
   * Boxed byte, so its range is -128 to 127. The constructors start it at 0, and nothing in this
   * class ever changes it afterwards.
   */
  private Byte invalidRetries;
  private java.util.Date lastSuccessfulAttemptDate;
  private String lastSuccessfulAttemptSource;
  private java.util.Date lastFailedAttemptDate;
  private String lastFailedAttemptSource;
  private java.util.Date lastValueChangeDate;
  private String validationToken;
  private java.util.Date validationTokenCreateDate; //when was created the currently valid token
  private String validationSecretQuestion;
  private String validationSecretAnswer;

  public java.util.Date getLastStatusChangeDate() {
    return lastStatusChangeDate;
  }

  public void setLastStatusChangeDate(java.util.Date lastStatusChangeDate) {
    this.lastStatusChangeDate = lastStatusChangeDate;
  }

  /**
   * Each date default comes from its own new Date() call, so creationDate, validFrom and
   * lastStatusChangeDate can differ by a millisecond or more.
   */
  public AuthenticationCredential() {
    super();
    this.oid = null;
    this.creationDate = new java.util.Date();
    this.authDomain = null;
    this.userId = null;
    // Defaults shared by every constructor: type SHA1, an empty credential value rather than null,
    // status NORMAL, and an open-ended validity with validUpTo left null.
    this.credentialType = CredentialTypeEnum.SHA1;
    this.credentialValue = "";
    this.validFrom = new java.util.Date();
    this.validUpTo = null;
    this.credentialStatus = CredentialStatusEnum.NORMAL;
    // The int literal 0 is a compile-time constant in byte range, so it is narrowed and boxed to
    // Byte here.
    this.invalidRetries = 0;
    this.lastSuccessfulAttemptDate = null;
    this.lastSuccessfulAttemptSource = null;
    this.lastFailedAttemptDate = null;
    this.lastFailedAttemptSource = null;
    this.lastValueChangeDate = null;
    this.validationToken = null;
    this.validationTokenCreateDate = null;
    this.validationSecretQuestion = null;
    this.validationSecretAnswer = null;
    this.lastStatusChangeDate = new java.util.Date();
  }


  /**
   * Applies the same defaults as the no-argument constructor and assigns oid last. A null argument
   * leaves the entity without a primary key.
   */
  public AuthenticationCredential(Long oid) {
    super();
    this.oid = null;
    this.creationDate = new java.util.Date();
    this.authDomain = null;
    this.userId = null;
    this.credentialType = CredentialTypeEnum.SHA1;
    this.credentialValue = "";
    this.validFrom = new java.util.Date();
    this.validUpTo = null;
    this.credentialStatus = CredentialStatusEnum.NORMAL;
    this.invalidRetries = 0;
    this.lastSuccessfulAttemptDate = null;
    this.lastSuccessfulAttemptSource = null;
    this.lastFailedAttemptDate = null;
    this.lastFailedAttemptSource = null;
    this.lastValueChangeDate = null;
    this.validationToken = null;
    this.validationTokenCreateDate = null;
    this.validationSecretQuestion = null;
    this.validationSecretAnswer = null;
    this.lastStatusChangeDate = new java.util.Date();
    this.oid = oid;
  }


  /**
   * Applies the full set of defaults first, then overwrites the four given fields. Nothing is
   * checked, so passing null for credentialType or credentialValue replaces the SHA1 type or the
   * empty-string value with null.
   */
  public AuthenticationCredential(String authDomain, String userId, CredentialTypeEnum credentialType, String credentialValue) {
    super();
    this.oid = null;
    this.creationDate = new java.util.Date();
    this.authDomain = null;
    this.userId = null;
    this.credentialType = CredentialTypeEnum.SHA1;
    this.credentialValue = "";
    this.validFrom = new java.util.Date();
    this.validUpTo = null;
    this.credentialStatus = CredentialStatusEnum.NORMAL;
    this.invalidRetries = 0;
    this.lastSuccessfulAttemptDate = null;
    this.lastSuccessfulAttemptSource = null;
    this.lastFailedAttemptDate = null;
    this.lastFailedAttemptSource = null;
    this.lastValueChangeDate = null;
    this.validationToken = null;
    this.validationTokenCreateDate = null;
    this.validationSecretQuestion = null;
    this.validationSecretAnswer = null;
    this.lastStatusChangeDate = new java.util.Date();
    this.authDomain = authDomain;
    this.userId = userId;
    this.credentialType = credentialType;
    this.credentialValue = credentialValue;
  }


  public String getValidationSecretAnswer() {
    return validationSecretAnswer;
  }

  public void setValidationSecretAnswer(String validationSecretAnswer) {
    this.validationSecretAnswer = validationSecretAnswer;
  }

  public String getValidationSecretQuestion() {
    return validationSecretQuestion;
  }

  public void setValidationSecretQuestion(String validationSecretQuestion) {
    this.validationSecretQuestion = validationSecretQuestion;
  }

  public java.util.Date getValidationTokenCreateDate() {
    return validationTokenCreateDate;
  }

  public void setValidationTokenCreateDate(java.util.Date validationTokenCreateDate) {
    this.validationTokenCreateDate = validationTokenCreateDate;
  }

  public String getValidationToken() {
    return validationToken;
  }

  public void setValidationToken(String validationToken) {
    this.validationToken = validationToken;
  }

  /**
   * Date getters such as this one return the stored java.util.Date instance itself. Mutating the
   * returned object therefore changes the entity's state without any setter being called.
   */
  public java.util.Date getLastValueChangeDate() {
    return lastValueChangeDate;
  }

  public void setLastValueChangeDate(java.util.Date lastValueChangeDate) {
    this.lastValueChangeDate = lastValueChangeDate;
  }

  public String getLastFailedAttemptSource() {
    return lastFailedAttemptSource;
  }

  public void setLastFailedAttemptSource(String lastFailedAttemptSource) {
    this.lastFailedAttemptSource = lastFailedAttemptSource;
  }

  public java.util.Date getLastFailedAttemptDate() {
    return lastFailedAttemptDate;
  }

  public void setLastFailedAttemptDate(java.util.Date lastFailedAttemptDate) {
    this.lastFailedAttemptDate = lastFailedAttemptDate;
  }

  public String getLastSuccessfulAttemptSource() {
    return lastSuccessfulAttemptSource;
  }

  public void setLastSuccessfulAttemptSource(String lastSuccessfulAttemptSource) {
    this.lastSuccessfulAttemptSource = lastSuccessfulAttemptSource;
  }

  public java.util.Date getLastSuccessfulAttemptDate() {
    return lastSuccessfulAttemptDate;
  }

  public void setLastSuccessfulAttemptDate(java.util.Date lastSuccessfulAttemptDate) {
    this.lastSuccessfulAttemptDate = lastSuccessfulAttemptDate;
  }

  /**
   * Returns the boxed value. It is non-null after construction but becomes null if
   * setInvalidRetries(null) is called, so unboxing it without a check can throw.
   */
  public Byte getInvalidRetries() {
    return invalidRetries;
  }

  public void setInvalidRetries(Byte invalidRetries) {
    this.invalidRetries = invalidRetries;
  }

  public CredentialStatusEnum getCredentialStatus() {
    return credentialStatus;
  }

  public void setCredentialStatus(CredentialStatusEnum credentialStatus) {
    this.credentialStatus = credentialStatus;
  }

  /**
   * Null means no end of validity. This class never compares validFrom or validUpTo against the
   * current time.
   */
  public java.util.Date getValidUpTo() {
    return validUpTo;
  }

  public void setValidUpTo(java.util.Date validUpTo) {
    this.validUpTo = validUpTo;
  }

  public java.util.Date getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(java.util.Date validFrom) {
    this.validFrom = validFrom;
  }

  public String getCredentialValue() {
    return credentialValue;
  }

  /**
   * Stores the given string as is, whatever credentialType says. Keeping the value consistent with
   * its type, and updating lastValueChangeDate, is left to the caller.
   */
  public void setCredentialValue(String credentialValue) {
    this.credentialValue = credentialValue;
  }

  public CredentialTypeEnum getCredentialType() {
    return credentialType;
  }

  public void setCredentialType(CredentialTypeEnum credentialType) {
    this.credentialType = credentialType;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getAuthDomain() {
    return authDomain;
  }

  public void setAuthDomain(String authDomain) {
    this.authDomain = authDomain;
  }

  public  java.util.Date getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(java.util.Date creationDate) {
    this.creationDate = creationDate;
  }

  public Long getOid() {
    return oid;
  }

  /**
   * Changing the oid also changes what getPrimaryKey returns, because both read the same field.
   */
  public void setOid(Long oid) {
    this.oid = oid;
  }

  /**
   * Returns the oid, which as a Long satisfies Serializable. The result is null for an entity
   * whose key has not been set yet.
   */
  public java.io.Serializable getPrimaryKey() {
    return oid;
  }

  /**
   * Fields are written in a fixed order. Identity, type, validity, status and retries are always
   * printed, including a literal null. Most of the optional date, source, token and question
   * fields are printed only when they are non-null.
   */
  public String toString() {
    // StringBuffer is synchronized, but the buffer is local to this call, so the synchronization
    // has no effect on the result.
    final StringBuffer sb = new StringBuffer();
    sb.append("AuthenticationCredential");
    sb.append("{oid=").append(oid);
    sb.append(", creationDate=").append(creationDate);
    sb.append(", authDomain='").append(authDomain).append('\'');
    sb.append(", userId='").append(userId).append('\'');
    sb.append(", credentialType=").append(credentialType);
    sb.append(", credentialValue=");
    // Unlike the other fields, the credential value is not appended directly. Instead it goes
    // through DebugOperations.appendShortDebugFor with the flag set to true, which controls how it
    // appears in the output.
    DebugOperations.appendShortDebugFor(sb, credentialValue, true);
    sb.append(", validFrom=").append(validFrom);
    sb.append(", validUpTo=").append(validUpTo);
    sb.append(", credentialStatus=").append(credentialStatus);
    // Because of this null check, a status change date cleared with setLastStatusChangeDate(null)
    // drops out of the output entirely instead of printing null.
    if (lastStatusChangeDate != null) sb.append(", lastStatusChangeDate=").append(lastStatusChangeDate);
    sb.append(", invalidRetries=").append(invalidRetries);
    if (lastSuccessfulAttemptDate != null) sb.append(", lastSuccessfulAttemptDate=").append(lastSuccessfulAttemptDate);
    if (lastSuccessfulAttemptSource != null) sb.append(", lastSuccessfulAttemptSource='").append(lastSuccessfulAttemptSource).append('\'');
    if (lastFailedAttemptDate != null) sb.append(", lastFailedAttemptDate=").append(lastFailedAttemptDate);
    if (lastFailedAttemptSource != null) sb.append(", lastFailedAttemptSource='").append(lastFailedAttemptSource).append('\'');
    if (lastValueChangeDate != null) sb.append(", lastValueChangeDate=").append(lastValueChangeDate);
    // The validation token and its creation date are appended with plain append calls when
    // present, so they appear in full in the debug string.
    if (validationToken != null) sb.append(", validationToken='").append(validationToken).append('\'');
    if (validationTokenCreateDate != null) sb.append(", validationTokenCreateDate=").append(validationTokenCreateDate);
    if (validationSecretQuestion != null) sb.append(", validationSecretQuestion='").append(validationSecretQuestion).append('\'');
    if (validationSecretAnswer != null) sb.append(", validationSecretAnswer=");
    DebugOperations.appendShortDebugFor(sb, validationSecretAnswer, true);
    // The closing brace is always appended, so the output stays a single balanced record even when
    // every optional field is absent.
    sb.append('}');
    return sb.toString();
  }



}
