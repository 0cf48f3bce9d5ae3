package settings

import token.TokenRepository

/** The token repository a login data source holds. */
val SettingsDataSource.tokenRepository: TokenRepository
    get() = source as TokenRepository

/** Logs in with the e-mail and password through the token repository this data source holds. */
suspend fun SettingsDataSource.login(email: String, password: String) =
    tokenRepository.login(email, password)
