package com.alipay.android.mini.uielement;

import event.EventType;
import event.SmsDataProvider;

class SmsTemplateHandler
  extends SmsDataProvider
{
  final EditTextElement element;
  
  SmsTemplateHandler(EditTextElement paramEditTextElement)
  {
    this.element = paramEditTextElement;
  }
  
  /**
   * Answers lookups by key. Unknown keys give null, and templateGroup and readTime come back as
   * decimal strings.
   */
  @Override
  public String get(String paramString)
  {
    if ("temp".equals(paramString)) {
      return this.element.smsTemplate;
    }
    if ("rules".equals(paramString)) {
      return this.element.smsRules;
    }
    if ("tmp_group".equals(paramString)) {
      return String.valueOf(this.element.templateGroup);
    }
    if ("read_time".equals(paramString)) {
      return String.valueOf(this.element.readTime);
    }
    return null;
  }
  
  @Override
  public void onSmsFinished()
  {
    // Only an element whose action decodes to ReadSms gets a null result and finishes reading.
    // Received texts are always passed on.
    if (EventType.fromCode(this.element.action) == EventType.ReadSms)
    {
      this.element.processSms(null, false);
      this.element.finishReadSms();
    }
  }
  
  @Override
  public void onSmsReceived(String paramString)
  {
    this.element.processSms(paramString, true);
  }
}
