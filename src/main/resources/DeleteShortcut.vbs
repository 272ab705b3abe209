' Deletes a shortcut from the desktop.
' Argument: shortcut file name.

set WshShell = WScript.CreateObject("WScript.Shell")
set FileSystem = WScript.CreateObject("Scripting.FileSystemObject")

ShortcutFilePath = WshShell.SpecialFolders("Desktop") & "\" & WScript.Arguments(0)
if FileSystem.FileExists(ShortcutFilePath) then FileSystem.DeleteFile ShortcutFilePath
