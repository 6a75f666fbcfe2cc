/*
 * Hands the element's SMS settings to the SMS reader by key, and passes each received message and
 * the end of reading back to the element.
 */
package com.alipay.android.mini.uielement;

import event.EventType;
import event.SmsDataProvider;

class SmsTemplateHandler
  extends SmsDataProvider
{
  final EditTextElement element;
  
  SmsTemplateHandler(EditTextElement element)
  {
    this.element = element;
  }
  
  @Override
  public String get(String key)
  {
    if ("temp".equals(key)) {
      return this.element.smsTemplate;
    }
    if ("rules".equals(key)) {
      return this.element.smsRules;
    }
    if ("tmp_group".equals(key)) {
      return String.valueOf(this.element.templateGroup);
    }
    if ("read_time".equals(key)) {
      return String.valueOf(this.element.readTime);
    }
    // Any key other than temp, rules, tmp_group or read_time yields null.
    return null;
  }
  
  @Override
  public void onSmsFinished()
  {
    // The end of reading is acted on only when the element's action code maps to ReadSms;
    // processSms then gets null and false before finishReadSms runs.
    if (EventType.fromCode(this.element.action) == EventType.ReadSms)
    {
      this.element.processSms(null, false);
      this.element.finishReadSms();
    }
  }
  
  @Override
  public void onSmsReceived(String smsText)
  {
    this.element.processSms(smsText, true);
  }
}
