/*
 * Plain holder for what the register form collects; each getter returns what its setter stored,
 * with no checks or changes, and a field never set reads as null.
 */
package com.branevel.vinehome.moder;

/**
 * The fields of the register form.
 */
public class User {
	private String username;
	private String password;
	/** The retyped password; it must equal password. */
	private String password2;
	private String email;
	private String question;
	/**
	 * The answer to question; the two are set and read separately, so nothing here keeps them
	 * paired.
	 */
	private String answer;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword2() {
		return password2;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
