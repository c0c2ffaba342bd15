// Part of the API server stand-in (see ApiServer.kt): users/ and otp/ of UserApi.kt and OtpApi.kt.
package apiserver

import kotlin.random.Random

fun ApiServer.userRoutes() {
    post("users/login") { request ->
        val user = request.string("msisdn")?.let { store.userByMsisdn(it) }
        if (user == null || user.password == null || user.password != request.string("password")) {
            throw ApiServer.Failure(400, "Wrong phone number or password")
        }
        ok("Welcome back", "user_token" to store.logIn(user))
    }

    /** Accounts made by sign-up are clients; the referral code is the referrer's phone number. */
    post("users/signup") { request ->
        val msisdn = Store.normalise(request.required("msisdn", "Enter your phone number"))
        val idNumber = request.required("id_number", "Enter your ID number")
        val email = request.required("email", "Enter your e-mail address")
        checkNew(msisdn, idNumber, email)
        val referrer = request.string("referral_code")?.takeIf { it.isNotBlank() }?.let { store.userByMsisdn(it) }
        val user = Store.User(
            store.newId(), request.required("name", "Enter your name"), msisdn, idNumber, email,
            password = request.required("password", "Enter a password"), referrer = referrer?.id,
        )
        store.users.add(user)
        ok("Your account is ready", "user_token" to store.logIn(user))
    }

    get("users/isregistered/{msisdn}") { request ->
        store.userByMsisdn(request.path.getValue("msisdn"))
            ?: throw ApiServer.Failure(404, "No account uses this number, please sign up")
        ok("Account found")
    }

    /** The code stands in for the SMS: it is printed where the person running the app reads it. */
    post("otp/send") { request ->
        val msisdn = Store.normalise(request.required("msisdn", "Enter your phone number"))
        val code = "%06d".format(Random.nextInt(1_000_000))
        store.otps[msisdn] = code
        println("OTP for $msisdn: $code")
        ok("A code has been sent to $msisdn")
    }

    /** A known number gets its user's token (to set a password); a new one gets none (to sign up). */
    post("otp/verify") { request ->
        val msisdn = Store.normalise(request.required("msisdn", "Enter your phone number"))
        if (store.otps[msisdn] == null || store.otps[msisdn] != request.string("otp")) {
            throw ApiServer.Failure(400, "The code is wrong or has expired")
        }
        store.otps.remove(msisdn)
        val user = store.userByMsisdn(msisdn)
        ok("Code verified", "user_token" to (user?.let { store.logIn(it) } ?: ""))
    }

    post("users/setpassword") { request ->
        val user = request.user
        user.password = request.required("password", "Enter a password")
        ok("Your password has been set", "user_token" to user.token)
    }

    get("users/") { request ->
        val user = request.user
        ok(
            "User details", "data" to mapOf(
                "id" to user.id, "name" to user.name, "msisdn" to user.msisdn, "id_number" to user.idNumber,
                "email" to user.email, "kra_pin" to user.kraPin, "is_dealer" to user.isDealer,
                "is_agent" to user.isAgent, "commission" to store.balance(user.id),
            )
        )
    }

    post("users/updatefcm/") { request ->
        request.user.fcmKey = request.required("fcm_key", "No device token")
        ok("Device token saved")
    }
}

/** A new account's number, ID number and e-mail must be free. */
fun ApiServer.checkNew(msisdn: String, idNumber: String, email: String) {
    when {
        store.users.any { it.msisdn == msisdn } -> throw ApiServer.Failure(409, "This phone number already has an account")
        store.users.any { it.idNumber == idNumber } -> throw ApiServer.Failure(409, "This ID number already has an account")
        store.users.any { it.email.equals(email, ignoreCase = true) } -> throw ApiServer.Failure(409, "This e-mail address already has an account")
    }
}
