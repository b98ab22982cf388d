package com.lannonex.dota.model;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap keeps the parameters in insertion order.
 */
public class RequestModel {
	/**
	 * 请求的URL
	 */
	public String url;
	/**
	 * 请求的方法名称
	 */
	public String method_name;
	/**
	 * SOAP_ACTION
	 */
	public String soap_action;
	/**
	 * 请求的参数
	 */
	public LinkedHashMap<String, String> params;
	/**
	 * 获取返回数据对应的key
	 */
	public String result_key;
	
	/**
	 * 初始化
	 * @param url URL
	 * @param method_name 请求的方法名称
	 * @param soap_action SOAP_ACTION
	 * @param params 请求的参数
	 * @param result_key 获取返回数据对应的key
	 */
	public RequestModel(String url, String method_name, String soap_action,
			LinkedHashMap<String, String> params, String result_key) {
		this.url = url;
		this.method_name = method_name;
		this.soap_action = soap_action;
		// Keeps the caller's map itself, so later changes to it show in this request.
		this.params = params;
		this.result_key = result_key;
	}
	
}
